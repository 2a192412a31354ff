/*
 * Steps a value through a range, wrapping from the range's last value to its first.
 */
package org.pelreren.parrotx.function

fun Int.next(range: IntRange): Int = if (this < range.last) this + 1 else range.first
