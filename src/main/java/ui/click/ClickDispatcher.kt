/*
 * Routes a tap to one of many unrelated handlers, choosing the handler by the integer `kind` given
 * at construction. Each branch casts `owner` and `payload` to the types that kind expects, so a
 * mismatched pair fails with a ClassCastException on the first click rather than at construction.
 * Most picker branches follow one pattern: read the picker's current value, turn it into a
 * selection, pass that to the view model's optional callback, then dismiss the picker. Other
 * branches toggle list state, forward checkbox states, navigate, open URLs or queue a bottom sheet
 * on a fragment's dialog sequence.
 */
package ui.click

import bottomsheet.DialogBinder
import styling.ViewStyler
import callbacks.FragmentCallback
import callbacks.FragmentLaunch
import selectable.SelectableAdapter
import selectable.SelectableHolder
import selectable.SelectableItem
import grouplist.GroupedListAdapter
import groupitems.GroupHeaderItem
import groupitems.ListItem
import navargs.WpsSettingArgs
import permission.PermissionItemA
import permission.PermissionItemB
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.cache.query.CachedQueryTask
import app.ui.callback.ErrorObserverWrapper
import navigation.NavigationUtil
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogResult
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput
import io.mirilin.ecogenie.storage.db.data.GatewayInfo
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.picker.PVModePickerBottomSheet
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.picker.PVModePickerViewModel
import io.mirilin.ecogenie.ui.devicesettings.general.thermo.UnitPicker
import io.mirilin.ecogenie.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.ecogenie.ui.devicesettings.network.CubeNetworkSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.SensitivityPicker
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.SensitivityPickerViewModel
import io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker.AmperePicker
import io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker.AmperePickerViewModel
import io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker.WattPicker
import io.mirilin.ecogenie.ui.devicesettings.notification.smartmeter.picker.WattPickerViewModel
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.HumidityPicker
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.TemperaturePicker
import io.mirilin.ecogenie.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation.CategoryPickerBottomSheet
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation.CategoryPickerViewModel
import io.mirilin.ecogenie.ui.devicesetup.ecn.CheckState
import io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.picker.PickerViewModel
import io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.picker.SimplePickerBottomSheet
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePicker
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePickerViewModel
import io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.picker.ChannelPickerView
import io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.picker.ChannelPickerViewModel
import io.mirilin.ecogenie.ui.main.device.settingmenu.SettingMenuView
import io.mirilin.ecogenie.ui.main.service.detail.ServiceDetailFragment
import io.mirilin.ecogenie.ui.main.service.detail.ServicePermissionFragment
import io.mirilin.ecogenie.url.GuidingPageIndex
import io.mirilin.ecogenie.url.LinkPageURL
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.cam.NDCamUpdateConfig
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import stringinput.StringInputModel
import pvlink.ViewActionCallback
import linkpage.LinkPageSelection
import checklist.CheckChangeHolder
import checklist.CheckItem
import servicecontext.ServiceContext

/**
 * Single OnClickListener whose action is chosen by `kind`.
 *
 * `owner`   — the object that owns the callback (e.g. a ViewModel).
 * `payload` — the extra argument passed to that callback (e.g. a Picker).
 */
class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The unchecked-cast suppression covers the cast of `owner` to a function type in kind 16 and
     * the cast of the reflectively built sheet to a generic BottomSheetView in kind 20.
     */
    @Suppress("UNCHECKED_CAST", "REDUNDANT_ELSE_IN_WHEN")
    override fun onClick(v: View) {
        // Any `kind` outside 0 to 22, negative values included, falls through to the final else
        // branch, which expects a ServiceContext owner and a LinkPageSelection payload.
        when (kind) {
            0 -> { // UnitPicker
                val picker = payload as UnitPicker
                val selected = picker.optionPicker.value
                val vm = owner as ThermoPickerViewModel
                // A picker value of 1 maps to FAHRENHEIT and any other value maps to CELSIUS. The
                // ordinal is then used to index `values()` again to fetch the matching sign, so
                // the callback gets both the numeric unit and its display sign.
                val tempUnit = (if (selected == 1) TemperatureScale.FAHRENHEIT else TemperatureScale.CELSIUS).ordinal
                vm.onSelect?.invoke(tempUnit, TemperatureScale.values()[tempUnit].sign)
                picker.dismiss(null)
            }

            1 -> { // SimplePickerBottomSheet
                val sheet = payload as SimplePickerBottomSheet
                val idx = sheet.optionPicker.value
                val vm = owner as PickerViewModel
                // Only the upper bound is checked, so an index past the options skips the
                // callback, but the sheet is still dismissed.
                if (idx < vm.options.size) vm.callback?.invoke(vm.options[idx])
                sheet.dismiss(null)
            }

            // Treats the list as single-selection: the tapped row flips and every other row is
            // cleared. When a callback is set, the tapped row's new state is pushed to the camera
            // as a config update.
            2 -> { // SelectableAdapter
                val adapter = owner as SelectableAdapter
                val holder = payload as SelectableHolder
                adapter.list.forEachIndexed { i, baseItem ->
                    val item = baseItem as SelectableItem
                    if (i == holder.adapterPosition) {
                        item.checked = !item.checked
                        val callback = adapter.callback
                        if (callback != null) {
                            // The item's text is sent when the row becomes checked; an empty
                            // string is sent when it becomes unchecked.
                            val result = if (item.checked) {
                                item.text
                            } else {
                                ""
                            }

                            // The callback carries the fragment that handles the selection.
                            val frag = callback.fragment as CamLinkDeviceFragment

                            val vm = frag.viewModelLazy.value
                            val deviceUuid: String = vm.deviceUuid()
                            val channelUuid: String = vm.channelUuid()
                            val attr = NDCamUpdateConfig.UpdateAttributes(result)
                            val config = NDCamUpdateConfig(null, channelUuid, attr)
                            // The update is built from the fragment view model's device and
                            // channel UUIDs. Its result is observed on the fragment's view
                            // lifecycle, so the observer stops with the view. Errors go through
                            // ErrorObserverWrapper around a CachedQueryTask of kind 9 that holds
                            // the fragment and the item.
                            val res = vm.repository.updateCamConfig(deviceUuid, config)
                            res.observe(
                                frag.viewLifecycleOwner,
                                ErrorObserverWrapper(
                                    CachedQueryTask(9, frag, item)
                                ),
                            )
                        }
                    } else {
                        // Clearing every non-tapped row keeps at most one item checked after the
                        // loop.
                        item.checked = false
                    }
                }
                val prevChecked = adapter.checkedPosition
                // Only a previously checked row that differs from the tapped one is redrawn here.
                // For example, with checkedPosition 2 and a tap on row 5, row 2 is notified and
                // checkedPosition becomes 5. A second tap on row 5 unchecks it and sets
                // checkedPosition to -1.
                if (prevChecked != -1 && prevChecked != holder.adapterPosition) {
                    adapter.notifyItemChanged(adapter.checkedPosition)
                }
                val tapped = adapter.list[holder.adapterPosition] as SelectableItem
                adapter.checkedPosition = if (tapped.checked) holder.adapterPosition else -1
            }

            // Toggles a group header and rebuilds the visible rows from the full item list.
            3 -> { // GroupedListAdapter
                val header = payload as GroupHeaderItem
                val queue = owner as GroupedListAdapter
                val wasExpanded = header.expanded
                var i = queue.currentList.indexOf(header)
                val count = queue.currentList.size
                while (i + 1 < count && (queue.getItem(i + 1) as ListItem).groupId == header.groupId) {
                    i += 1
                }
                header.expanded = !wasExpanded
                val source = queue.allItems
                val destination = queue.visibleItems
                // The visible list is cleared before the rebuild, so if `allItems` is null it
                // stays empty.
                destination.clear()
                if (source != null) {
                    // The fold carries the most recent header as its accumulator. Every header is
                    // kept, and a non-header item is kept only when the header before it is
                    // expanded. Items before the first header have a null accumulator and are
                    // dropped. For example, [H1 expanded, a, H2 collapsed, b] becomes [H1, a, H2].
                    source.fold(null as GroupHeaderItem?) { h, item ->
                        if (item is GroupHeaderItem) {
                            destination.add(item)
                            item
                        } else {
                            if (h != null && h.expanded) destination.add(item)
                            h
                        }
                    }
                }
                // A full refresh is used because a toggle can add or remove any number of rows.
                queue.notifyDataSetChanged()
            }

            // Hands both the tapped view and the service to the view model.
            4 -> { // ServiceDetailFragment
                (owner as ServiceDetailFragment).viewModel().onServiceClick(v, payload as NDServiceV2)
            }

            5 -> { // ServiceDetailFragment
                val ctx = (owner as ServiceDetailFragment).getContext()
                // The URL opens only while the fragment has a context; a detached fragment ignores
                // the tap.
                if (ctx != null) ViewStyler.openUrl(ctx, payload as String, null, null)
            }

            6 -> { // ServicePermissionFragment
                // The view must be the checkbox itself, and its state after the click is passed as
                // the permission's acceptance.
                val accept = (v as AppCompatCheckBox).isChecked
                (owner as ServicePermissionFragment).viewModel().setPermission((payload as PermissionItemB).id, accept)
            }

            // Same as kind 6, but for the PermissionItemA permission type.
            7 -> { // ServicePermissionFragment
                val accept = (v as AppCompatCheckBox).isChecked
                (owner as ServicePermissionFragment).viewModel().setPermission((payload as PermissionItemA).id, accept)
            }

            8 -> { // CubeNetworkSettingFragment
                val fragment = owner as CubeNetworkSettingFragment
                val navController = fragment.findNavController()
                val item = payload as GatewayInfo
                val buildUuid = item.uuid
                val singleWpsSettingWithGuidingKey = GuidingPageIndex.WPS_SETTING
                // The navigation arguments pair the WPS-setting guiding key with the tapped
                // gateway's UUID.
                val wpsSettingArgs = WpsSettingArgs(singleWpsSettingWithGuidingKey, buildUuid)
                NavigationUtil.navigate(navController, wpsSettingArgs)
            }

            9 -> { // SensitivityPicker
                val picker = payload as SensitivityPicker
                val selected = picker.optionPicker.value
                val vm = owner as SensitivityPickerViewModel
                // The picker value is used directly as a Sensitivity ordinal, so it must lie
                // within the enum's range.
                val sensitivity = Sensitivity.values()[selected]
                vm.onSelect?.invoke(sensitivity)
                picker.dismiss(null)
            }

            10 -> { // AmperePicker
                val picker = payload as AmperePicker
                val selected = picker.optionPicker.value
                val vm = owner as AmperePickerViewModel
                // The chosen index is stored on the view model before the callback runs, so the
                // selection is remembered. The callback receives the value at that index.
                vm.selectedIndex = selected
                vm.onSelect?.invoke(vm.values[selected])
                picker.dismiss(null)
            }

            11 -> { // WattPicker
                val picker = payload as WattPicker
                val selected = picker.optionPicker.value
                val vm = owner as WattPickerViewModel
                // Same as the ampere branch: the index is stored, then the value at that index is
                // passed on.
                vm.selectedIndex = selected
                vm.onSelect?.invoke(vm.values[selected])
                picker.dismiss(null)
            }

            12 -> { // HumidityPicker
                val picker = payload as HumidityPicker
                // The picker counts from zero, so the view model's minimum humidity is added. For
                // example, a value of 10 with minHumidity 20 gives 30 and the label "30%". After
                // the cast, `owner` is smart-cast, so the next line calls onSelect on it directly.
                val selected = picker.optionPicker.value + (owner as ThermoPickerViewModel).minHumidity
                owner.onSelect?.invoke(selected, "$selected%")
                picker.dismiss(null)
            }

            13 -> { // TemperaturePicker
                val picker = payload as TemperaturePicker
                // The same offset is applied with minTemperature, and the label uses the current
                // scale's sign.
                val selected = picker.optionPicker.value + (owner as ThermoPickerViewModel).minTemperature
                val vm = owner as ThermoPickerViewModel
                vm.onSelect?.invoke(selected, "$selected${vm.scale.sign}")
                picker.dismiss(null)
            }

            14 -> { // CategoryPickerBottomSheet
                val sheet = payload as CategoryPickerBottomSheet
                val idx = sheet.optionPicker.value
                val vm = owner as CategoryPickerViewModel
                // The same upper-bound guard as kind 1: the callback is skipped when the index is
                // out of range, but the sheet is always dismissed.
                if (idx < vm.options.size) vm.onSelect?.invoke(vm.options[idx])
                sheet.dismiss(null)
            }

            15 -> { // TimePicker
                val picker = payload as TimePicker
                val hour = picker.hourPicker.value
                val minute = picker.minutePicker.value
                val vm = owner as TimePickerViewModel
                // Hour and minute are stored on the view model before onResult, so a reopened
                // picker can start from them.
                vm.hour = hour
                vm.minute = minute
                vm.onResult?.invoke(hour, minute)
                picker.dismiss(null)
            }

            // The button's parent is searched for the mandatory text input. With no parent, or no
            // such input, the callback runs at once.
            16 -> { // Dialog button
                val parentRoot = v.parent as? ViewGroup
                val callback = owner as ((DialogConfig) -> Unit)?
                val dialog = payload as DialogConfig
                if (parentRoot != null) {
                    val input = parentRoot.findViewById<TextInput>(R.id.maditoryTextInput)
                    if (input != null) {
                        // A missing validation state triggers validation instead of the callback
                        val toEdit = input.validationState.value
                        // A true validation state runs the callback. A null state only triggers
                        // validation. A false state does nothing, so the dialog stays open.
                        when {
                            toEdit == null -> input.validate()
                            toEdit ->
                                if (callback != null) {
                                    callback(dialog)
                                }
                        }
                    } else {
                        if (callback != null) {
                            callback(dialog)
                        }
                    }
                } else {
                    if (callback != null) {
                        callback(dialog)
                    }
                }
            }

            17 -> { // SettingMenuView
                // The browser is opened with the context of the menu's root view.
                val ctx = (owner as SettingMenuView).root().context
                util.AppHelpers
                    .openInBrowser(ctx, payload as String)
            }

            18 -> { // ChannelPickerView
                val view = payload as ChannelPickerView
                val selected = view.optionPicker.value
                val vm = owner as ChannelPickerViewModel
                val item = vm.channels[selected]
                vm.selectedIndex = selected
                // The picker value indexes `channels` directly; the index is stored before the
                // chosen channel is passed to onSelect.
                vm.onSelect?.invoke(vm.channels[selected])
                view.dismiss(null)
            }

            19 -> { // StringInputModel
                (owner as StringInputModel).onSelect?.invoke(payload as String)
            }

            // Builds a PV mode picker sheet and queues it on the fragment's dialog sequence.
            // Nothing happens when the fragment has no context.
            20 -> { // PvLinkModeFragment
                val pvlinkFrag = owner as PvLinkModeFragment
                val button = payload as View
                val collectorAction = ViewActionCallback(pvlinkFrag, button, 0)
                val context = pvlinkFrag.getContext()
                if (context != null) {
                    val pvViewModelProvider = pvlinkFrag.viewModels<PVModePickerViewModel>()
                    // The sheet is created through its declared single-Context constructor and
                    // cast to a BottomSheetView typed on the PV view model.
                    val bottomSheet =
                        PVModePickerBottomSheet::class.java
                            .getDeclaredConstructor(Context::class.java)
                            .newInstance(pvlinkFrag.getContext())
                            as BottomSheetView<PVModePickerViewModel>
                    // The ViewActionCallback, built from the fragment, the payload button and 0,
                    // is invoked with the picker view model before the dialog is queued.
                    collectorAction(pvViewModelProvider.value)
                    val dialogViewModel = pvlinkFrag.dialogSequenceViewModel()
                    val pvViewModel = pvViewModelProvider.value
                    val onBottomSheetCreated =
                        DialogBinder(
                            bottomSheet,
                            pvViewModel,
                            FragmentLaunch(18, pvlinkFrag, null),
                        )
                    val userActivationAction = FragmentCallback(pvlinkFrag, 27)
                    // The DialogResult pairs the binder with a FragmentCallback of kind 27. The
                    // binder joins the sheet, its view model and a FragmentLaunch of kind 18.
                    val dialogResult = DialogResult(
                        onBottomSheetCreated,
                        userActivationAction,
                    )
                    // Enqueuing hands display of the sheet to the dialog sequence view model
                    // instead of showing it here.
                    dialogViewModel.enqueue(dialogResult)
                }
            }

            21 -> { // PVModePickerBottomSheet
                val sheet = payload as PVModePickerBottomSheet
                val idx = sheet.optionPicker.value
                val vm = owner as PVModePickerViewModel
                // The same upper-bound guard as the other option sheets, with dismissal on every
                // path.
                if (idx < vm.options.size) vm.onSelect?.invoke(vm.options[idx])
                sheet.dismiss(null)
            }

            22 -> { // CheckChangeHolder
                val check = owner as CheckItem
                // The value passed on is the requested new state: any state other than CHECKED
                // yields true, and CHECKED yields false.
                val checked = check.state != CheckState.CHECKED
                val holder = payload as CheckChangeHolder
                holder.callback?.invoke(check, checked)
            }

            else -> {
                // ServiceContext
                val item = payload as LinkPageSelection
                // The selection's index is used as a LinkPageURL ordinal, and that entry's URL is
                // opened with the service context's context.
                util.AppHelpers
                    .openInBrowser(
                        (owner as ServiceContext).context,
                        LinkPageURL.values()[item.index].URL,
                    )
            }
        }
    }
}
