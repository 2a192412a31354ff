/*
 * Defers an action on a cancellable event into a task scheduled with submit, and checks
 * cancellation only when that task runs.
 */
package org.pelreren.parrotx.function

import org.bukkit.event.Cancellable
import taboolib.common.platform.function.submit

/**
 * Returns the event at once so calls can chain; the action runs later, and only if the event is
 * still not cancelled then.
 */
inline fun <T : Cancellable> T.ifNotCancelled(crossinline action: T.() -> Unit): T {
    submit {
        if (!this@ifNotCancelled.isCancelled) {
            this@ifNotCancelled.action()
        }
    }

    return this
}

inline fun <T : Cancellable> T.ifCancelled(crossinline action: T.() -> Unit): T {
    submit {
        if (this@ifCancelled.isCancelled) {
            this@ifCancelled.action()
        }
    }

    return this
}
