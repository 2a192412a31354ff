/*
 * Declares openers that open a named menu in response to a click, and a registry holding one
 * opener per name for lookup.
 */
package org.pelreren.parrotx.ui.feature.opener

import java.util.HashMap
import org.pelreren.parrotx.container.UniqueMapRegistry
import taboolib.module.ui.ClickEvent

public interface MenuOpener {

    public val name: String

    public fun open(menu: String, data: Map<*, *>, event: ClickEvent, vararg args: Any)

    public object Registry : UniqueMapRegistry<String, MenuOpener>() {

        override val container: MutableMap<String, MenuOpener> = HashMap()

        // Registry entries are keyed by each opener's own name.
        override fun getKey(value: MenuOpener): String = value.name

    }

}
