/*
 * Typed lookups that throw IllegalStateException through error when a config node or array
 * argument is absent or of the wrong type.
 */
package org.pelreren.parrotx.function

inline fun <reified T> Map<*, *>.getData(node: String): T {
    (this[node] as? T)?.let { return it }

    error("缺少配置项 $node 或类型不正确 (要求: ${T::class.simpleName})")
}

inline fun <reified T> Array<*>.argument(index: Int): T {
    (getOrNull(index) as? T)?.let { return it }

    error("缺少参数 $index 或类型不正确 (要求: ${T::class.simpleName})")
}

inline fun <reified T> Array<*>.argumentOrNull(index: Int): T? {
    // An out-of-range index or null element gives null, but a present element of another type
    // still throws.
    val value = getOrNull(index) ?: return null

    (value as? T)?.let { return it }

    error("缺少参数 $index 或类型不正确: $value (类型: ${T::class.simpleName}, 值: ${value::class.simpleName})")
}
