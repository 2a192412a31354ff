/*
 * Stand-in for TabooLib's platform functions: submit runs tasks later, in order, on one thread
 * that stands for the server's main thread; warning logs a warning.
 */
package taboolib.common.platform.function

import java.util.concurrent.Executors
import java.util.logging.Logger

private val serverThread = Executors.newSingleThreadExecutor { Thread(it, "Server thread").apply { isDaemon = true } }

fun submit(task: () -> Unit) = serverThread.execute(task)

fun warning(message: Any?) = Logger.getLogger("TabooLib").warning(message.toString())
