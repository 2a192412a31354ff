/*
 * Builds an "Anonymous" SimpleMenuOpener from a lambda, so the register can rename it after its
 * field.
 */
@file:JvmName("MenuOpenerKt")

package org.pelreren.parrotx.ui.feature.opener

import taboolib.module.ui.ClickEvent

public fun menuOpener(
    func: (menu: String, data: Map<*, *>, event: ClickEvent, args: Array<out Any>) -> Unit
): SimpleMenuOpener = SimpleMenuOpener(func = func)
