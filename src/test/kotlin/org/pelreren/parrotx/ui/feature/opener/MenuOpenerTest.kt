/*
 * Tests of menu opener registration, driven as the framework drives MenuOpenerRegister when a
 * plug-in enables, and of opening menus by name.
 */
package org.pelreren.parrotx.ui.feature.opener

import java.util.function.Supplier
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.pelreren.parrotx.ui.MenuComponent
import taboolib.module.ui.ClickEvent

/**
 * This list is shared by every opener and every test in the file.
 */
private val received = mutableListOf<List<Any>>()

/**
 * The event's args are spread last, so each entry is name, menu, data, event, then each argument
 * in order.
 */
private fun recording(name: String) = menuOpener { menu, data, event, args -> received.add(listOf(name, menu, data, event, *args)) }

@MenuComponent("Shop")
object ShopMenus {
    @MenuComponent val buy = recording("buy")
    @MenuComponent("sell") val sellField = recording("sell")
    /**
     * SimpleMenuOpener carries its own name, so the expected key is "Custom" with no Shop prefix.
     */
    @MenuComponent val custom = SimpleMenuOpener("Custom", recording("custom"))
    /**
     * A field declared with the MenuOpener type is absent from the expected keys.
     */
    @MenuComponent val typedAsInterface: MenuOpener = recording("typedAsInterface")
}

/**
 * A blank class name falls back to the class's own name, BlankGroup.
 */
@MenuComponent
object BlankGroup {
    @MenuComponent val open = recording("blank")
}

object NoGroup {
    /**
     * With no class annotation the key is the bare field name.
     */
    @MenuComponent val noGroupOpen = recording("none")
}

/**
 * The annotation's "Renamed" wins over the name property "Own".
 */
@MenuComponent("Renamed")
object Annotated : MenuOpener {
    override val name = "Own"
    override fun open(menu: String, data: Map<*, *>, event: ClickEvent, vararg args: Any) {
        received.add(listOf("annotated", menu, data, event, *args))
    }
}

/**
 * Direct has no annotation and is registered under its name, "Direct".
 */
object Direct : MenuOpener by recording("direct") {
    override val name = "Direct"
}

abstract class Base : MenuOpener by recording("base")

/**
 * Sub inherits MenuOpener through Base and is absent from the expected keys.
 */
object Sub : Base() {
    override val name = "Sub"
}

class MenuOpenerTest {

    companion object {
        @JvmStatic
        @BeforeAll
        fun enable() {
            // @BeforeAll runs this once, before any test, in the framework's order: the class,
            // each field, then postInject.
            for (clazz in listOf(ShopMenus::class.java, BlankGroup::class.java, NoGroup::class.java, Annotated::class.java,
                Direct::class.java, Sub::class.java)) {
                val instance = Supplier { clazz.getDeclaredField("INSTANCE").get(null) }
                MenuOpenerRegister.inject(clazz, instance)
                clazz.declaredFields.forEach { MenuOpenerRegister.inject(it.apply { isAccessible = true }, clazz, instance) }
                MenuOpenerRegister.postInject(clazz, instance)
            }
        }
    }

    @Test
    fun registersOpenersUnderTheirNamesWhenThePluginEnables() {
        // The check uses an exact set, so any extra or missing key fails.
        assertEquals(setOf("Shop\$buy", "Shop\$sell", "Custom", "BlankGroup\$open", "noGroupOpen", "Renamed", "Direct"),
            MenuOpener.Registry.keys)
    }

    @Test
    fun opensMenusByNameWithEveryArgument() {
        val event = ClickEvent()
        val data = mapOf("page" to 1)
        MenuOpener.Registry["Shop\$buy"]!!.open("shop", data, event, "Steve", 64)
        MenuOpener.Registry["Renamed"]!!.open("warp", data, event, "spawn")
        // Only this test opens menus, so received holds exactly these two entries.
        assertEquals(listOf(listOf("buy", "shop", data, event, "Steve", 64), listOf("annotated", "warp", data, event, "spawn")), received)
    }

}
