package actions

import android.content.Context
import callback.ProviderFunction
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import resource.Resource
import selectable.SelectableItem

/**
 * The outcome a screen's loading dialog waited for; [kind] picks it and fixes the types of
 * [first] and [second]:
 * 2 (Resource, ModbusParamsFragment) and 4 (CamLinkDeviceFragment, Resource) show the error,
 * 3 (SelectableItem, CamLinkDeviceFragment) records the linked item,
 * 6 (BaseWiFiFragment, Triple of dialog id, title and message) shows the Wi-Fi result.
 */
class FragmentAction(val kind: Int, val first: Any?, val second: Any?) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            2 -> showError(second as ModbusParamsFragment, first as Resource<*>)
            3 -> (second as CamLinkDeviceFragment).linkedItem = first as SelectableItem
            4 -> showError(first as CamLinkDeviceFragment, second as Resource<*>)
            6 -> {
                val fragment = first as BaseWiFiFragment
                val (id, title, message) = second as Triple<*, *, *>
                fragment.showDialog(
                    id as Int,
                    title = title as String,
                    message = message as String,
                    leftButton = DialogButton(fragment.getString(R.string.common_ok)),
                )
            }
        }
        return Unit
    }

    private fun showError(fragment: NDBaseFragment, result: Resource<*>) {
        val context: Context = fragment.context ?: return
        fragment.showGeneralError(context.createGeneralErrorConfig(result.code ?: 0))
    }
}
