/*
 * Forwards every MutableMap operation to the map a subclass supplies through container, so a
 * subclass changes behaviour by overriding single members such as get or put. The container
 * property is read on every call. The entries, keys and values views are the container's own, so
 * edits made through them reach it directly.
 */
package org.pelreren.parrotx.container

abstract class DelegateMapContainer<K, V> : MutableMap<K, V> {

    abstract val container: MutableMap<K, V>


    override fun containsKey(key: K) = container.containsKey(key)

    override fun containsValue(value: V) = container.containsValue(value)

    override fun get(key: K): V? = container[key]

    override fun isEmpty() = container.isEmpty()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = container.entries

    override val keys: MutableSet<K>
        get() = container.keys

    override val size: Int
        get() = container.size

    override val values: MutableCollection<V>
        get() = container.values


    override fun clear() = container.clear()

    override fun put(key: K, value: V): V? = container.put(key, value)

    override fun putAll(from: Map<out K, V>) = container.putAll(from)

    override fun remove(key: K): V? = container.remove(key)

}
