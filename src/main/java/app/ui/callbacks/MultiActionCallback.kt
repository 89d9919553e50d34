/*
 * Routes one incoming value to one of nine UI handlers, chosen by the integer kind fixed at
 * construction, and casts the held target to whatever type that branch expects. The handlers
 * hit-test touches on two chart wrappers, show an app-update dialog, set enabled states on
 * lighting and TV control menus, pass a flag to gateway settings or the dealer submit button, look
 * up a device name, repost a list to live data, fill a device-type adapter, or finish the host
 * activity. Because kind and target never change, one instance always takes the same branch.
 */
package app.ui.callbacks

import splashaction.AppUpdateDialogAction
import android.view.MotionEvent
import actions.ActionDispatcher
import callbacks.Callback
import devicetype.DeviceTypeAdapter
import resource.Event
import resource.Resource
import base.DialogHostFragment
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogHolder
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.DialogShowListener
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.ecogenie.data.devices.DeviceNameLookup
import io.mirilin.ecogenie.ui.devicesettings.general.GatewaySettingsFragment
import io.mirilin.ecogenie.ui.devicesetup.dealer.GatewayDealerFragment
import io.mirilin.ecogenie.ui.devicesetup.general.AppAttrViewModel
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupEntryFragment
import io.mirilin.ecogenie.ui.devicesetup.general.DeviceSetupFinishFragment
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.lighting.SmaliaLightingControlMenuView
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.lighting.data.LightingControl
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.tv.SmaliaTvControlMenuView
import io.mirilin.ecogenie.ui.main.device.detail.thermo.fragment.ThermoDetailFragment
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryViewModel

/**
 * Runs one of several UI callbacks on [target], selected by [kind].
 */
class MultiActionCallback(
    val target: Any?,
    val kind: Int
) : Callback {

    /**
     * Dispatches on kind. Each branch casts value and target without checking, so a kind paired
     * with the wrong types throws ClassCastException. Kinds 0 and 6 return a computed value; every
     * other branch returns Unit.
     */
    override fun invoke(value: Any?): Any {
        // Kinds 0 through 8 each have their own branch, and every other value, including
        // negatives, falls to the final else branch.
        when (kind) {
            0 -> {
                val motionEvent = value as MotionEvent
                val fragment = target as ThermoDetailFragment
                // The two checks short-circuit, so a touch inside the humidity wrapper returns
                // true without testing the temperature wrapper. A touch outside both returns
                // false.
                return fragment.isTouchInside(motionEvent, fragment.humidityLineChartWrapper) ||
                        fragment.isTouchInside(motionEvent, fragment.temperatureLineChartWrapper)
            }
            1 -> {
                val event = value as Event<*>
                // The dialog is built only when getContentIfNotHandled yields a non-null payload.
                // The payload's value is never read, only its presence.
                val payload = event.getContentIfNotHandled()
                if (payload != null) {
                    val fragment = target as DialogHostFragment
                    // When canShowDialog is false, this branch returns Unit and nothing is built
                    // or shown.
                    if (fragment.canShowDialog()) {
                        // The dispatcher is created with the fragment as its host and is wrapped
                        // into the AppUpdateDialogAction attached to the positive button below.
                        val action = ActionDispatcher(fragment, 28)
                        val dialogType = NDDialog.Type.VERTICAL_ACTION

                        val title = fragment.getString(R.string.app_update_title)
                        // The store name string is passed as the format argument for the update
                        // message.
                        val message = fragment.getString(
                            R.string.app_update_message,
                            fragment.getString(R.string.app_update_store_name)
                        )

                        val positiveButton = DialogButton(fragment.getString(R.string.app_update_button), null)
                        positiveButton.action = AppUpdateDialogAction(action, 12)

                        // Only the type, title, message and positive button are filled in, and
                        // every other positional argument is null, false or 0, so the dialog has
                        // no second or third button.
                        val config = DialogConfig(
                            0,
                            dialogType,
                            null,
                            title,
                            DialogMessage(message),
                            positiveButton,
                            null,
                            null,
                            false,
                            false,
                            null,
                            null,
                            null
                        )

                        // The holder builds the dialog from the fragment and config, and the
                        // listener wraps that same holder.
                        val holder = DialogHolder(fragment, config)
                        val listener = DialogShowListener(holder, null)

                        val ndDialog = holder.dialog
                        // The show listener is attached before show() so that it is already in
                        // place when the dialog appears.
                        ndDialog.setOnShowListener(listener)
                        ndDialog.show()
                    }
                }
                return Unit
            }
            2 -> {
                // Each button is enabled only when its LightingControl value string is in the set.
                // For example, a set holding only the FULL value enables buttonFull and disables
                // every other button. An empty set disables all of them.
                val controls = value as Set<String>
                val binding = target as SmaliaLightingControlMenuView
                binding.buttonFull.isEnabled = controls.contains(LightingControl.FULL.value)
                binding.buttonNight.isEnabled = controls.contains(LightingControl.NIGHT.value)
                binding.buttonCycle.isEnabled = controls.contains(LightingControl.CYCLE.value)
                binding.buttonOff.isEnabled = controls.contains(LightingControl.OFF.value)
                // The bright, dark, cool and warm controls enable their icon and text views
                // separately, both from the same set check.
                binding.buttonBright.iconImageView.isEnabled = controls.contains(LightingControl.BRIGHT.value)
                binding.buttonBright.iconTextView.isEnabled = controls.contains(LightingControl.BRIGHT.value)
                binding.buttonDark.iconImageView.isEnabled = controls.contains(LightingControl.DARK.value)
                binding.buttonDark.iconTextView.isEnabled = controls.contains(LightingControl.DARK.value)
                binding.buttonCool.iconImageView.isEnabled = controls.contains(LightingControl.COOL.value)
                binding.buttonCool.iconTextView.isEnabled = controls.contains(LightingControl.COOL.value)
                binding.buttonWarm.iconImageView.isEnabled = controls.contains(LightingControl.WARM.value)
                binding.buttonWarm.iconTextView.isEnabled = controls.contains(LightingControl.WARM.value)
                return Unit
            }
            3 -> {
                // Flags are read by fixed position up to index 48, so the list needs at least 49
                // entries or an IndexOutOfBoundsException is thrown. Indices 0 and 9 are never
                // read.
                val controls = value as List<Boolean>
                val binding = target as SmaliaTvControlMenuView
                binding.data.isEnabled = controls[1]
                binding.subtitle.isEnabled = controls[2]
                binding.language.isEnabled = controls[3]
                binding.favorite.isEnabled = controls[4]
                binding.tripleDigit.isEnabled = controls[5]
                // Compound controls take one flag for both their icon and text views, so those two
                // views always agree.
                binding.program.iconImageView.isEnabled = controls[6]
                binding.program.iconTextView.isEnabled = controls[6]
                binding.recordingList.iconImageView.isEnabled = controls[7]
                binding.recordingList.iconTextView.isEnabled = controls[7]
                binding.home.iconImageView.isEnabled = controls[8]
                binding.home.iconTextView.isEnabled = controls[8]
                binding.blue.isEnabled = controls[10]
                binding.red.isEnabled = controls[11]
                binding.green.isEnabled = controls[12]
                binding.yellow.isEnabled = controls[13]
                binding.terrestrial.isEnabled = controls[14]
                binding.bs.isEnabled = controls[15]
                binding.catv.isEnabled = controls[16]
                binding.inputSource.iconImageView.isEnabled = controls[17]
                binding.inputSource.iconTextView.isEnabled = controls[17]
                binding.channelUp.isEnabled = controls[18]
                binding.channelDown.isEnabled = controls[19]
                binding.volumeUp.isEnabled = controls[20]
                binding.volumeDown.isEnabled = controls[21]
                binding.mute.iconImageView.isEnabled = controls[22]
                binding.mute.iconTextView.isEnabled = controls[22]
                binding.record.isEnabled = controls[23]
                binding.eject.isEnabled = controls[24]
                binding.menuUp.isEnabled = controls[25]
                binding.menuDown.isEnabled = controls[26]
                binding.menuPrev.isEnabled = controls[27]
                binding.menuNext.isEnabled = controls[28]
                binding.confirm.isEnabled = controls[29]
                binding.play.isEnabled = controls[30]
                binding.pause.isEnabled = controls[31]
                binding.stop.isEnabled = controls[32]
                binding.backForward.isEnabled = controls[33]
                binding.fastForward.isEnabled = controls[34]
                binding.backward.isEnabled = controls[35]
                binding.forward.isEnabled = controls[36]
                binding.number1.isEnabled = controls[37]
                binding.number2.isEnabled = controls[38]
                binding.number3.isEnabled = controls[39]
                binding.number4.isEnabled = controls[40]
                binding.number5.isEnabled = controls[41]
                binding.number6.isEnabled = controls[42]
                binding.number7.isEnabled = controls[43]
                binding.number8.isEnabled = controls[44]
                binding.number9.isEnabled = controls[45]
                binding.number10.isEnabled = controls[46]
                binding.number11.isEnabled = controls[47]
                binding.number12.isEnabled = controls[48]
                return Unit
            }
            4 -> {
                // The boolean is forwarded unchanged to updateState, and any state change happens
                // inside that method.
                val flags = value as Boolean
                (target as GatewaySettingsFragment).updateState(flags)
                return Unit
            }
            5 -> {
                val enabled = value as Boolean
                val viewBinding = (target as GatewayDealerFragment).binding
                // The binding is dereferenced with !!, so a null binding throws
                // NullPointerException instead of being skipped.
                viewBinding!!.submitButton.isEnabled = enabled
                return Unit
            }
            6 -> {
                val label = value as String
                val viewModel = target as DeviceEntryViewModel
                // A new lookup is built on each call from the repository reached through the view
                // model's use case. Its result becomes this branch's return value, which is one of
                // only two computed returns.
                return DeviceNameLookup(
                    viewModel.fetchGatewaysUseCase.deviceRepository,
                    label
                ).lookup()
            }
            7 -> {
                // The cast allows null, and a null event leaves the list untouched.
                val event = value as Event<Resource<List<String>>>?
                if (event != null) {
                    val viewModel = target as AppAttrViewModel
                    // An empty list is posted first, so when the resource has no data, observers
                    // are left with an empty list rather than the previous one. LiveData.postValue
                    // may merge posts made before the main thread runs, so observers can see only
                    // the final list.
                    viewModel.listLiveData.postValue(emptyList())
                    // Content is read directly rather than through getContentIfNotHandled as in
                    // kind 1, so every non-null event is applied here.
                    event.content.data?.let {
                        viewModel.listLiveData.postValue(it)
                    }
                }
                return Unit
            }
            8 -> {
                val value = value as List<String>
                val setupBinding = (target as DeviceSetupEntryFragment).addDeviceTypeMenu
                // The safe cast yields null when the adapter is absent or of another type, and the
                // items are then silently dropped.
                val adapter = setupBinding.adapter as? DeviceTypeAdapter
                adapter?.setItems(value)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 8 ends here and assumes a DeviceSetupFinishFragment
                // target.
                val fragment = target as DeviceSetupFinishFragment
                val activity = fragment.activity
                // A fragment with no attached activity does nothing, because there is nothing to
                // finish.
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
        }
    }
}
