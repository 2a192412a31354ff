/*
 * Stand-in for a configuration file that TabooLib loads: a ConfigurationSection over the map that
 * the file's YAML gives.
 */
package taboolib.module.configuration

import taboolib.library.configuration.ConfigurationSection

class Configuration(map: Map<*, *>) : ConfigurationSection(map)
