/*
 * Stand-in for Bukkit's Cancellable: an event that a listener can cancel.
 */
package org.bukkit.event

interface Cancellable {

    val isCancelled: Boolean

}
