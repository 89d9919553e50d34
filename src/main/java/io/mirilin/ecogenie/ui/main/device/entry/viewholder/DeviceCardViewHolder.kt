package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.ecogenie.ui.main.device.entry.dispatchControlClickAction
import io.mirilin.ecogenie.ui.main.device.entry.component.DashboardChangePayload
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceCardView
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import recycler.DeviceViewHolderBase

/**
 * The card of one device: its name and state. The detail button and layout open the device's
 * control log, the settings layout the device tab's setting menu, the card itself (where a holder
 * listens to it) the device's control sheet.
 */
abstract class DeviceCardViewHolder(val card: DeviceEntryItemFactory) :
    DeviceViewHolderBase(card),
    View.OnClickListener,
    CoroutineScope by MainScope() {

    var deviceInfo: DeviceInfo? = null
        private set

    /** The view whose tap runs the card's main action: its detail button, which opens the control log. */
    val actionView: View get() = card.findViewById(R.id.detailButton) ?: card

    /** Binds the whole card. */
    open fun bindDeviceData(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
        updateDeviceInfo(deviceInfo)
    }

    /** Shows the device's name and, by its online status, the views of its state. */
    open fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        deviceInfo ?: return
        card.findViewById<TextView>(R.id.nameText)?.text = deviceInfo.deviceName
        val state = if (deviceInfo.deviceOnlineStatus == NDDevice.OnlineStatus.ONLINE) {
            DeviceCardView.State.Normal
        } else {
            DeviceCardView.State.Offline
        }
        applyState(state)
    }

    /** Shows the card in [state]: a state's list hides the card's other views; with no list every view shows. */
    fun applyState(state: DeviceCardView.State) {
        val ids = getVisibleViewIds(state)
        (card.getChildAt(0) as? ViewGroup)?.children?.forEach { child ->
            if (child.id != View.NO_ID) child.visibility = if (ids == null || child.id in ids) View.VISIBLE else View.GONE
        }
        card.findViewById<View>(R.id.txtOffline)?.visibility =
            if (state == DeviceCardView.State.Offline) View.VISIBLE else View.GONE
    }

    /** The views a card in [state] keeps; null keeps them all. */
    open fun getVisibleViewIds(state: DeviceCardView.State): List<Int>? = null

    /** Shows the latest readings of [info]. */
    open fun refreshDashboard(info: DeviceInfo?) {
        updateDeviceInfo(info)
    }

    /** Binds [deviceInfo]: the readings only when [payload] says just they changed. */
    fun bindChange(deviceInfo: DeviceInfo, payload: DashboardChangePayload?) {
        if (payload == null) {
            bindDeviceData(deviceInfo)
        } else {
            this.deviceInfo = deviceInfo
            refreshDashboard(deviceInfo)
        }
    }

    /** The stored accessory [uuid], as last saved from the cloud. */
    suspend fun findAccessoryById(uuid: String): AccessoryInfo? = withContext(Dispatchers.IO) {
        EcogenieDatabase.get().accessoryDao().getAccessory(uuid)
    }

    /** Sends the command of the quick control [view] for the bound device, from the device tab. */
    fun sendQuickControl(view: View) {
        val info = deviceInfo ?: return
        dispatchControlClickAction(FragmentManager.findFragment(view), view, info)
    }

    override fun onClick(v: View) {
        val info = deviceInfo ?: return
        if (v === card) return FragmentManager.findFragment<DeviceEntryFragment>(v).showControlMenu(info)
        when (v.id) {
            R.id.detailButton, R.id.detailLayout -> v.context.startActivity(
                Intent(v.context, ControlLogActivity::class.java)
                    .putExtra("device_uuid", info.deviceUuid)
                    .putExtra("device_model", info.deviceModel.name)
            )
            R.id.settingsLayout -> FragmentManager.findFragment<DeviceEntryFragment>(v).showSettingMenu(info)
        }
    }
}
