package org.pelreren.parrotx.function

import com.google.common.base.Enums
import java.util.Locale

/**
 * Looks up a constant by name after transferKey, which by default uppercases in Locale.ROOT so
 * "red" matches RED; null input or an unknown name gives null.
 */
inline fun <reified T : Enum<T>> String?.enumOf(transferKey: (String) -> String = { it.uppercase(Locale.ROOT) }): T? {
    this ?: return null

    return Enums.getIfPresent(T::class.java, transferKey(this)).orNull()
}

/**
 * Returns the constant at the index that ordinal.next yields for the declared constants' index
 * range.
 */
inline fun <reified E : Enum<E>> E.next(): E = enumValues<E>().let { it[ordinal.next(it.indices)] }
