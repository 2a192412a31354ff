/*
 * Lets values register without an explicit key, since extract derives the key before the keyed
 * register runs.
 */
package org.pelreren.parrot.parrotx.container

/**
 * 通用容器。
 * 在注册值的时候，允许自动提取所需键。
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
public abstract class GenericRegistry<K, V>(source: Map<K, V>) : Registry<K, V>(source) {

    public abstract fun extract(value: V): K

    /**
     * The force flag passes through unchanged.
     */
    override fun register(value: V, force: Boolean): Unit = register(extract(value), value, force)
}
