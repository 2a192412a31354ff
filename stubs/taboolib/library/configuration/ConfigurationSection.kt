/*
 * Stand-in for TabooLib's ConfigurationSection: a map whose nested maps are subsections, read
 * through dotted paths such as "menus.shop".
 */
package taboolib.library.configuration

open class ConfigurationSection(private val map: Map<*, *>) {

    operator fun get(path: String): Any? = path.split('.').fold<String, Any?>(map) { node, key -> (node as? Map<*, *>)?.get(key) }

    fun getConfigurationSection(path: String): ConfigurationSection? = (get(path) as? Map<*, *>)?.let { ConfigurationSection(it) }

    fun getKeys(deep: Boolean): Set<String> = map.keys.flatMapTo(LinkedHashSet()) { key ->
        val children = if (deep) getConfigurationSection("$key")?.getKeys(true).orEmpty() else emptySet()
        listOf("$key") + children.map { "$key.$it" }
    }

}
