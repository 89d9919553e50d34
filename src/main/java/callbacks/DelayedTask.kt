package callbacks

import io.mirilin.product.ecogenie.socket.impl.websocket.services.WebSocketTaskService

/** Work posted to run later, chosen by [kind]. */
class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The long connection dropped: open it again.
            1 -> (target as WebSocketTaskService).reconnect()
        }
    }
}
