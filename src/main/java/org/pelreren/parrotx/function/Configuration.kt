/*
 * Converts loosely typed configuration data: strings into UUIDs, single values or lists into typed
 * lists, and a section's child keys into a map through a caller-supplied transfer.
 */
package org.pelreren.parrotx.function

import java.util.UUID
import taboolib.library.configuration.ConfigurationSection
import taboolib.module.configuration.Configuration

/**
 * Null input or a malformed string gives null instead of throwing.
 */
fun String?.toUUID() = this?.let { runCatching { UUID.fromString(it) }.getOrNull() }

inline fun <reified T> Map<*, *>.getAdaptedList(node: String): List<T>? {
    // A lone value of type T becomes a one-element list, list elements of other types are dropped,
    // and missing or other data yields null.
    when (val data = this[node]) {
        is T -> return listOf(data)

        is List<*> -> return data.filterIsInstance<T>()
    }

    return null
}

inline fun <reified T> Configuration.getAdaptedList(node: String): List<T>? {
    when (val data = this[node]) {
        is T -> return listOf(data)

        is List<*> -> return data.filterIsInstance<T>()
    }

    return null
}

fun <V> ConfigurationSection.mapAs(
    path: String = "",
    transfer: (ConfigurationSection, String) -> V
): MutableMap<String, V> {
    // A blank path maps this section, a missing subsection gives an empty map, and only direct
    // child keys are visited.
    val map = hashMapOf<String, V>()
    (if (path.isNotBlank()) getConfigurationSection(path) else this)?.let { root ->
        root.getKeys(false).forEach {
            // Keys whose transfer fails or yields null are skipped
            val value = try {
                transfer(root, it)
            } catch (e: Throwable) {
                // The stack trace is printed, then the loop moves on to the next key.
                e.printStackTrace()
                return@forEach
            } ?: return@forEach
            map[it] = value
        }
    }

    return map
}
