/*
 * Example plug-in: does the framework's part when it enables (MenuOpenerRegister's injects for each
 * of its classes), opens menus by name, then calls the other helpers on data it builds.
 */
package example

import java.time.DayOfWeek
import java.util.concurrent.CountDownLatch
import java.util.function.Supplier
import org.bukkit.event.Cancellable
import org.pelreren.parrotx.container.LazyMapContainer
import org.pelreren.parrotx.function.*
import org.pelreren.parrotx.ui.MenuComponent
import org.pelreren.parrotx.ui.feature.opener.MenuOpener
import org.pelreren.parrotx.ui.feature.opener.MenuOpenerRegister
import org.pelreren.parrotx.ui.feature.opener.menuOpener
import taboolib.common.platform.function.submit
import taboolib.module.configuration.Configuration
import taboolib.module.ui.ClickEvent

/**
 * The class-level name "Shop" is the one main combines with each field opener's name in the keys
 * "Shop$buy" and "Shop$sell".
 */
@MenuComponent("Shop")
object Shop {

    /**
     * No name is given here, so the annotation keeps its default empty string.
     */
    @MenuComponent
    val buy = menuOpener { menu, data, _, args -> println("buy opener: $menu $data ${args.toList()}") }

    /**
     * The given name "sell" differs from the property name sellOpener, and main looks this opener
     * up as "Shop$sell".
     */
    @MenuComponent("sell")
    val sellOpener = menuOpener { menu, data, _, args -> println("sell opener: $menu $data ${args.toList()}") }

}

object Warp : MenuOpener {

    /**
     * main reads this opener from the registry under the key "Warp".
     */
    override val name = "Warp"

    override fun open(menu: String, data: Map<*, *>, event: ClickEvent, vararg args: Any) =
        println("Warp opener: $menu $data ${args.toList()}")

}

object Squares : LazyMapContainer<Int, Int>() {

    override val container = HashMap<Int, Int>()

    /**
     * This computes a missing value from its key, so key 12 gives 12 * 12 = 144.
     */
    override fun load(key: Int) = key * key

}

class Teleport : Cancellable {

    /**
     * Declaring this as a var gives the interface's read-only property a setter.
     */
    override var isCancelled = false

}

fun main() {
    // What the framework does for each class of a plug-in when it enables
    for (clazz in listOf(Shop::class.java, Warp::class.java, Squares::class.java, Teleport::class.java)) {
        // A Kotlin object keeps its single instance in a static INSTANCE field, read here with a
        // null receiver; the Supplier reads it only when a caller asks for it.
        val instance = Supplier { clazz.getDeclaredField("INSTANCE").get(null) }
        MenuOpenerRegister.inject(clazz, instance)
        // Kotlin property backing fields are private, so each field is made accessible before it
        // is handed on.
        clazz.declaredFields.forEach { MenuOpenerRegister.inject(it.apply { isAccessible = true }, clazz, instance) }
        MenuOpenerRegister.postInject(clazz, instance)
    }
    println("registered openers: ${MenuOpener.Registry.keys.sorted()}")
    for (name in listOf("Shop\$buy", "Shop\$sell", "Warp")) {
        // The !! makes a name missing from the registry throw NullPointerException and end main.
        MenuOpener.Registry[name]!!.open("main", mapOf("title" to "Shop"), ClickEvent(), "Steve", 64)
    }
    MenuOpener.Registry.register(Warp)

    println("Squares[12] = ${Squares[12]}, cached: ${Squares.entries}")
    val data = mapOf("rows" to 6, "lore" to listOf("first", 2, "third"))
    // runCatching keeps the exception from the wrong-type read so its message can be printed
    // instead of ending main.
    println("rows = ${data.getData<Int>("rows")}; wrong type: ${runCatching { data.getData<String>("rows") }.exceptionOrNull()?.message}")
    val args = arrayOf<Any?>("Steve", 64)
    println("argument 0 = ${args.argument<String>(0)}, argument 5 or null = ${args.argumentOrNull<Int>(5)}")

    println("UUID: ${"123e4567-e89b-12d3-a456-426614174000".toUUID()}, malformed: ${"abc".toUUID()}")
    val config = Configuration(mapOf("title" to "Shop", "menus" to mapOf("shop" to mapOf("rows" to 6), "warp" to mapOf("rows" to 3))))
    println("adapted lists: ${data.getAdaptedList<String>("lore")} ${config.getAdaptedList<String>("title")}")
    // ConfigurationSection.get splits "$key.rows" on '.' and walks the nested maps; the cast
    // throws if that value is absent or not an Int.
    println("menu rows: ${config.mapAs("menus") { section, key -> section["$key.rows"] as Int }}")
    println("enumOf: ${"monday".enumOf<DayOfWeek>()}, SUNDAY.next() = ${DayOfWeek.SUNDAY.next()}")

    // Events are fired on the server thread, where a later listener may cancel them
    val done = CountDownLatch(1)
    submit {
        Teleport().ifNotCancelled { println("ifNotCancelled ran on the event left alone") }
        Teleport().ifNotCancelled { println("never printed") }.ifCancelled { println("ifCancelled ran on the cancelled event") }
            .isCancelled = true
        // The single server thread runs tasks in order, so this countdown runs only after the
        // outer task has finished.
        submit { done.countDown() }
    }
    // The server thread is a daemon, so main must wait here or the JVM could exit before the
    // queued tasks run.
    done.await()
}
