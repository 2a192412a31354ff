/*
 * Stand-in for TabooLib's Awake: marks a class that the framework loads, such as an injector.
 */
package taboolib.common.platform

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Awake
