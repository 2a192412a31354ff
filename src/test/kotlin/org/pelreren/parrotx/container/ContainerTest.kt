/*
 * Tests of the map containers: forwarding, the lazy cache and the unique registry.
 */
package org.pelreren.parrotx.container

import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ContainerTest {

    /**
     * It wraps a caller-given map, so the test can check that every write lands in that map.
     */
    private class Forwarding(override val container: MutableMap<String, Int>) : DelegateMapContainer<String, Int>()

    private class Squares : LazyMapContainer<Int, Int?>() {
        override val container = HashMap<Int, Int?>()
        val loaded = mutableListOf<Int>()
        /**
         * Each call is recorded. Negative keys load null: -1 gives null, 3 gives 9.
         */
        override fun load(key: Int) = key.also { loaded.add(it) }.takeIf { it >= 0 }?.let { it * it }
    }

    private class Names : UniqueMapRegistry<Char, String>() {
        override val container = HashMap<Char, String>()
        /**
         * Keys are first letters, so "apple" and "avocado" collide on 'a'.
         */
        override fun getKey(value: String) = value.first()
    }

    @Test
    fun forwardsEveryOperationToTheContainer() {
        val backing = hashMapOf("a" to 1)
        val map = Forwarding(backing)
        map.putAll(mapOf("b" to 2, "c" to 3))
        // These writes go through the keys and entries views, not put or remove.
        map.keys.remove("a")
        map.entries.first().setValue(20)
        assertEquals(3, map.remove("c"))
        assertEquals(mapOf("b" to 20), backing)
        assertEquals(listOf(1, 20, true), listOf(map.size, map["b"], map.containsValue(20)))
    }

    @Test
    fun lazyCacheStoresLoadedValuesAndKeepsStoredNulls() {
        val squares = Squares()
        // Because of this stored null, squares[5] returns null without calling load, and 5 never
        // appears in loaded.
        squares.container[5] = null
        assertEquals(listOf(9, 9, null, null, null), listOf(squares[3], squares[3], squares[5], squares[-1], squares[-1]))
        // -1 is loaded twice because a null result is not stored, so every read of -1 loads again.
        assertEquals(listOf(3, -1, -1), squares.loaded)
        assertEquals(mapOf(3 to 9, 5 to null), squares.container)
    }

    @Test
    fun registryKeepsTheFirstValueOfAKeyUnlessForced() {
        val warnings = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { warnings.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // warning writes to the "TabooLib" logger, so this handler captures each message. It is
        // removed at the end so it cannot see other tests' warnings.
        Logger.getLogger("TabooLib").addHandler(handler)
        val names = Names()
        names.register("apple")
        names.register("avocado")
        assertEquals(mapOf('a' to "apple"), names.container)
        // The message carries the class's simple name in brackets and the repeated key.
        assertEquals(listOf("[Names] 尝试重复注册: a"), warnings)
        names.register("avocado", force = true)
        assertEquals(mapOf('a' to "avocado"), names.container)
        // A forced replacement logs no further warning.
        assertEquals(1, warnings.size)
        Logger.getLogger("TabooLib").removeHandler(handler)
    }

}
