/*
 * Registers menu openers found in scanned classes and their fields when the plugin enables. A
 * class that implements MenuOpener is registered at once. Field openers are held in openers under
 * their declaring class and only registered in postInject, which runs after that class's fields,
 * so a group prefix can be added to their names.
 */
package org.pelreren.parrotx.ui.feature.opener

import java.lang.reflect.Field
import java.util.HashMap
import java.util.function.Supplier
import org.pelreren.parrotx.ui.MenuComponent
import taboolib.common.LifeCycle
import taboolib.common.inject.Injector
import taboolib.common.platform.Awake

@Awake
public object MenuOpenerRegister : Injector.Classes, Injector.Fields {

    override fun getLifeCycle(): LifeCycle = LifeCycle.ENABLE
    override fun getPriority(): Byte = 0

    private val openers: MutableMap<String, MutableMap<String, MenuOpener>> = HashMap()

    override fun inject(clazz: Class<*>, instance: Supplier<*>) {
        // interfaces lists only directly declared interfaces, so a subclass of an implementing
        // class is skipped.
        if (!clazz.interfaces.contains(MenuOpener::class.java)) {
            return
        }
        val opener = instance.get() as MenuOpener
        val anno = clazz.getAnnotation(MenuComponent::class.java)
        MenuOpener.Registry.register(
            anno?.run { SimpleMenuOpener(name = name, opener = opener) } ?: opener
        )
    }

    override fun inject(field: Field, clazz: Class<*>, instance: Supplier<*>) {
        // The field's declared type must itself implement MenuOpener, as SimpleMenuOpener does.
        if (!field.type.interfaces.contains(MenuOpener::class.java)) {
            return
        }
        field.getAnnotation(MenuComponent::class.java) ?: return
        val name = field.getAnnotation(MenuComponent::class.java).run { name.ifBlank { field.name } }
        val opener = field.get(instance.get()) as MenuOpener
        openers.compute(clazz.name) { _, value -> (value ?: HashMap()).also {
            it[name] = opener
        } }
    }

    override fun postInject(clazz: Class<*>, instance: Supplier<*>) {
        val openers = openers.remove(clazz.name) ?: return
        // The group is the class's annotation name, or its simple name when that is blank, plus
        // "$". An unannotated class gives no prefix. For example, class Shop with a blank name and
        // field buy gives "Shop$buy".
        val group = (clazz.getAnnotation(MenuComponent::class.java)?.run { name.ifBlank { clazz.simpleName } }
            ?.plus("$") ?: "")
        openers.forEach { (name, opener) ->
            // Unnamed field openers are registered as "<group>$<field name>"
            val entry = if (opener.name == "Anonymous") SimpleMenuOpener("${group}${name}", opener) else opener
            MenuOpener.Registry.register(entry)
        }
    }

}
