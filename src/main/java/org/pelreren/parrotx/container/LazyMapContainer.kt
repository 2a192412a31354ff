/*
 * Caches values loaded on demand: get serves stored entries and stores each non-null result of
 * load.
 */
package org.pelreren.parrotx.container

abstract class LazyMapContainer<K, V> : DelegateMapContainer<K, V>() {

    abstract fun load(key: K): V?


    override fun get(key: K): V? {
        // Checking containsKey rather than null lets a stored null count as cached.
        if (container.containsKey(key)) return container[key]

        return load(key)?.also { container[key] = it }
    }

}
