package listener

import android.view.View
import clicks.OnItemClickListener
import io.mirilin.ecogenie.ui.main.service.MyServiceFragment
import io.mirilin.ecogenie.ui.main.service.detail.ServiceDetailFragment
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import socket.SocketConnector

/**
 * Kind 8: the camera link socket's listener; 10: a tap on one of the user's services; 15: a tap
 * on a service of a service's detail page.
 */
class CamLinkCallback(val target: Any, val kind: Int) : WebSocketListener(), OnItemClickListener {
    override fun onMessage(webSocket: WebSocket, text: String) {
        (target as SocketConnector).onMessage(text)
    }

    override fun onItemClick(viewHolder: View?, position: Int, data: Any?) {
        val service = data as NDServiceV2? ?: return
        when (kind) {
            10 -> (target as MyServiceFragment).onServiceSelected(service)
            15 -> (target as ServiceDetailFragment).viewModel().onServiceClick(viewHolder ?: return, service)
        }
    }
}
