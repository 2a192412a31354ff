/*
 * Names a menu component: on a class, the group of its field openers, or the name of an opener
 * class; on a field, its opener's name. A blank name gives the field's or the class's own name.
 */
package org.pelreren.parrotx.ui

@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
public annotation class MenuComponent(public val name: String = "")
