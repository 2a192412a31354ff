/*
 * Registers values under a key that getKey derives from each value, refusing duplicates unless
 * forced.
 */
package org.pelreren.parrotx.container

import taboolib.common.platform.function.warning

abstract class UniqueMapRegistry<K, V> : DelegateMapContainer<K, V>() {

    abstract fun getKey(value: V): K


    fun register(value: V, force: Boolean = false) {
        // Without force an existing key is kept and only a warning naming it is logged; force
        // overwrites the entry.
        if (!force && containsKey(getKey(value))) return warning("[${this::class.simpleName}] 尝试重复注册: ${getKey(value)}")

        put(getKey(value), value)
    }

}
