/*
 * Stand-in for TabooLib's plug-in life cycle stages; ENABLE is when a plug-in enables.
 */
package taboolib.common

enum class LifeCycle { ENABLE }
