package wifiscan

import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.LambdaDispatcher

/**
 * The networks found by a scan; each row's tag holds its [WiFiScanItem]. [onItemClick]'s target
 * is the screen a tapped row goes to (kind 19: the BLE setting, else the cloud setting).
 */
abstract class WiFiApListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var onItemClick: LambdaDispatcher
}
