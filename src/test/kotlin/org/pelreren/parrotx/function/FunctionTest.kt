/*
 * Tests of the function helpers: typed lookups, configuration conversion, enums and deferred
 * actions on cancellable events.
 */
package org.pelreren.parrotx.function

import java.time.DayOfWeek
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.bukkit.event.Cancellable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import taboolib.common.platform.function.submit
import taboolib.library.configuration.ConfigurationSection
import taboolib.module.configuration.Configuration

class FunctionTest {

    private class Teleport : Cancellable {
        override var isCancelled = false
    }

    @Test
    fun typedLookupsGiveTheValueOrThrow() {
        val args = arrayOf<Any?>("Steve", null)
        // argumentOrNull gives null both for a stored null at index 1 and for index 2, which is
        // past the end.
        assertEquals(listOf(6, "Steve", "Steve", null, null), listOf(mapOf("rows" to 6).getData<Int>("rows"),
            args.argument<String>(0), args.argumentOrNull<String>(0), args.argumentOrNull<String>(1), args.argumentOrNull<String>(2)))
        // Each case must throw IllegalStateException. The cases cover a wrong type, a missing key,
        // a null element, an index out of range, and argumentOrNull with a wrong type. So the
        // OrNull form forgives only absence, not a type mismatch.
        listOf({ mapOf("rows" to 6).getData<String>("rows") }, { mapOf("rows" to 6).getData<Int>("size") },
            { args.argument<Int>(0) }, { args.argument<String>(1) }, { args.argument<String>(2) }, { args.argumentOrNull<Int>(0) })
            .forEach { assertThrows(IllegalStateException::class.java) { it() } }
    }

    @Test
    fun convertsConfigurationValues() {
        // A null receiver and a malformed string both give null rather than throwing.
        assertEquals(listOf(UUID(0, 1), null, null), listOf("00000000-0000-0000-0000-000000000001", "not-a-uuid", null).map { it.toUUID() })
        val data = mapOf("lore" to "one", "mixed" to listOf("a", 1, "b"), "rows" to 6)
        val config = Configuration(data)
        // The Map and ConfigurationSection versions must agree on every key.
        for (adapt in listOf<(String) -> List<String>?>({ data.getAdaptedList(it) }, { config.getAdaptedList(it) })) {
            // "lore" becomes a single-element list, and "mixed" drops its 1. The number 6 and the
            // missing "size" both give null.
            assertEquals(listOf(listOf("one"), listOf("a", "b"), null, null), listOf("lore", "mixed", "rows", "size").map(adapt))
        }
    }

    @Test
    fun mapAsVisitsDirectChildrenAndSkipsFailedKeys() {
        // "broken" makes the cast to Int throw, and "empty" makes the lambda return null. Neither
        // key appears in the expected result.
        val menus = mapOf("shop" to mapOf("rows" to 6), "broken" to mapOf("rows" to "six"), "empty" to emptyMap<String, Any>())
        val config = Configuration(mapOf("menus" to menus))
        val rows = { section: ConfigurationSection, key: String -> section["$key.rows"]?.let { it as Int } }
        assertEquals(mapOf("shop" to 6), config.mapAs("menus", rows))
        // With no path it visits the root's direct keys only, so the nested "shop" does not
        // appear.
        assertEquals(mapOf("menus" to "menus"), config.mapAs { _, key -> key })
        // A missing section gives an empty map, not an exception.
        assertEquals(emptyMap<String, Int?>(), config.mapAs("missing", rows))
    }

    @Test
    fun findsAndStepsEnumConstants() {
        // An unknown name and a null receiver both give null.
        assertEquals(listOf(DayOfWeek.MONDAY, null, null), listOf("monday", "someday", null).map { it.enumOf<DayOfWeek>() })
        assertEquals(listOf(DayOfWeek.TUESDAY, DayOfWeek.MONDAY), listOf(DayOfWeek.MONDAY.next(), DayOfWeek.SUNDAY.next()))
    }

    @Test
    fun deferredActionsCheckCancellationWhenTheirTaskRuns() {
        val ran = mutableListOf<String>()
        val gate = CountDownLatch(1)
        // The server thread is busy, as while it fires an event
        submit { gate.await() }
        val kept = Teleport()
        val cancelled = Teleport()
        assertSame(kept, kept.ifNotCancelled { ran.add("kept: not cancelled") }.ifCancelled { ran.add("kept: cancelled") })
        assertSame(cancelled, cancelled.ifNotCancelled { ran.add("cancelled: not cancelled") }.ifCancelled { ran.add("cancelled: cancelled") })
        // The event is cancelled after its actions are queued but before they run. The expected
        // list shows cancellation is read when each task runs.
        cancelled.isCancelled = true
        gate.countDown()
        val done = CountDownLatch(1)
        submit { done.countDown() }
        // The timeout keeps a broken test from hanging. The final task runs after all earlier ones
        // on the single thread.
        done.await(10, TimeUnit.SECONDS)
        assertEquals(listOf("kept: not cancelled", "cancelled: cancelled"), ran)
    }

}
