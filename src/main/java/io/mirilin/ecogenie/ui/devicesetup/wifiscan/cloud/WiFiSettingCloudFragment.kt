package io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.wifisetup.ble.WiFiAccessPointItem
import app.wifisetup.cloud.CloudWifiFragmentArgs
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import wifiscan.WiFiScanItem

/** Lists the Wi-Fi networks a gateway sees, through the cloud, and sets the one picked. */
class WiFiSettingCloudFragment : NDBaseFragment() {
    lateinit var binding: Binding
    val adapter = Adapter()

    /** The list load that a pull on [Binding.swipeRefresh] runs. */
    lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener

    /** The network last tapped in the list. */
    var selectedItem: WiFiScanItem? = null
    val viewModel = viewModels<WiFiSettingCloudViewModel>()

    /** Receives the outcome of connecting the gateway to a network. */
    lateinit var connectObserver: Observer<Any?>

    /** The hint of the password field. */
    val inputHints = lazy { getString(R.string.wifi_password_hint) }

    /** The gateway whose Wi-Fi is set, from the navigation arguments. */
    fun args(): CloudWifiFragmentArgs = CloudWifiFragmentArgs.fromBundle(requireArguments())

    class Binding(val swipeRefresh: SwipeRefreshLayout)

    /** The networks, one SSID a row. */
    class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        var items: List<WiFiAccessPointItem> = emptyList()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = items[position].accessPoint.ssid()
        }
    }

    /** The cloud is under maintenance (901): says so. */
    fun handleCloudErrorCode() {
        showGeneralError(requireContext().createGeneralErrorConfig(901))
    }

    /** Loads the list again, as a pull to refresh does. */
    fun retryLoad() {
        binding.swipeRefresh.isRefreshing = true
        refreshListener.onRefresh()
    }
}
