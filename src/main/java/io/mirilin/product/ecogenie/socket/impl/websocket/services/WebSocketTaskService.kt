package io.mirilin.product.ecogenie.socket.impl.websocket.services

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Sends tasks (text frames) over the cloud's long connection. Tasks wait in [pendingTasks] while
 * the socket is down.
 */
class WebSocketTaskService(
    private val client: OkHttpClient,
    private val request: Request,
    private val listener: WebSocketListener,
) {
    val pendingTasks = ConcurrentLinkedQueue<String>()
    var socketClient: WebSocket? = null
    val handler = Handler(Looper.getMainLooper())

    /** Drops the current socket, if any, and opens a new one. */
    fun reconnect() {
        socketClient?.cancel()
        socketClient = client.newWebSocket(request, listener)
    }
}
