/*
 * Adapts a lambda, or another opener under a new name, into a MenuOpener. The default name
 * "Anonymous" marks openers that MenuOpenerRegister renames.
 */
package org.pelreren.parrotx.ui.feature.opener

import taboolib.module.ui.ClickEvent

public open class SimpleMenuOpener(
    public override val name: String = "Anonymous",
    private val func: (menu: String, data: Map<*, *>, event: ClickEvent, args: Array<out Any>) -> Unit
) : MenuOpener {

    /**
     * Forwards each call to opener, spreading args back out, so it can be registered under a
     * different name.
     */
    public constructor(name: String, opener: MenuOpener) : this(
        name,
        { menu, data, event, args -> opener.open(menu, data, event, *args) }
    )

    override fun open(menu: String, data: Map<*, *>, event: ClickEvent, vararg args: Any) {
        func(menu, data, event, args)
    }

}
