/*
 * Binds one device-list card for a battery accessory whose dashboard info is an
 * NDStgBatteryDashboardInfo. Binding by either entry point goes through onDataBound, which runs
 * the base binding, sets click listeners on the title, subtitle and detail button, and for a
 * non-null accessory starts two coroutines: one calls dataBound, the other reloads the stored
 * accessory by id and refreshes the dashboard with it. refreshDashboard repeats only that reload
 * and refresh. updateDeviceInfo runs the base update and then draws the battery icon, where a
 * missing percentage falls back to a working status that resolveWorkingStatus may derive from the
 * sign of the instant electricity. getVisibleViewIds gives the views to keep for the Offline,
 * Connecting, Error and Setting states.
 */
package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import recycler.DataItem
import battery.BatteryStatusTextFormatter
import icon.IconAnimation
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.button.GeneralRoundButton
import io.mirilin.ecogenie.storage.cache.data.BatteryCacheData
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceCardView
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import operationmode.OperationModeMapper
import operationmode.OperationModeMapperImpl
import operationmode.OperationModeSpecified
import operationmode.OperationModeUnknown
import styling.ViewStyler

import kotlinx.coroutines.launch

class BatteryViewHolder(
    entryItemFactory: DeviceEntryItemFactory
) : DeviceCardViewHolder(entryItemFactory) {

    /**
     * Title and subtitle get the same background and text color selectors, so both follow their
     * view state in the same way.
     */
    val titleText: AppCompatTextView = entryItemFactory.findViewById<AppCompatTextView>(R.id.titleText).apply {
        ViewStyler.applyStyle(this,
            backgroundColor = R.color.selector_main_tab_background,
            textColor = R.color.selector_main_tab_text_color)
    }

    val subtitleText: AppCompatTextView = entryItemFactory.findViewById<AppCompatTextView>(R.id.subtitleText).apply {
        ViewStyler.applyStyle(this,
            backgroundColor = R.color.selector_main_tab_background,
            textColor = R.color.selector_main_tab_text_color)
    }

    val batteryImage: ImageView = entryItemFactory.findViewById(R.id.batteryImage)
    val nameText: AppCompatTextView = entryItemFactory.findViewById(R.id.nameText)
    val levelText: TextView = entryItemFactory.findViewById(R.id.levelText)
    val statusText: TextView = entryItemFactory.findViewById(R.id.statusText)
    val percentText: TextView = entryItemFactory.findViewById(R.id.percentText)
    val detailButton: GeneralRoundButton = entryItemFactory.findViewById(R.id.detailButton)

    /**
     * Declared as a var, so it can be replaced after construction; resolveWorkingStatus reads it
     * on each call.
     */
    var operationModeMapper: OperationModeMapper = OperationModeMapperImpl()

    companion object {

        const val DEFAULT_TAB: Int = 0

        // Formats a non-null status with the context of the passed view or uses "--" for null, and
        // always writes the result to the owner's statusText, not to the passed view.
        fun setStatusText(
            owner: BatteryViewHolder,
            view: TextView,
            status: NDStgBatteryControls.WorkingOperationStatus?
        ) {
            val text = if (status != null) {
                BatteryStatusTextFormatter.format(status, view.context)
            } else {
                "--"
            }

            owner.statusText.text = text
        }

        // Uses inclusive ranges with the same limits as the half-open ones elsewhere: 0 gives
        // alt1, 20 gives alt2, 21 gives alt3 and 100 gives alt6; negatives and values above 100,
        // such as the -1 passed for offline, give the "none" icon.
        fun setBatteryImageLevel(view: ImageView, value: Int) {
            val resId = when {
                value == 0 -> R.drawable.vector_ico_device_battery_alt1
                value in 1..20 -> R.drawable.vector_ico_device_battery_alt2
                value in 21..40 -> R.drawable.vector_ico_device_battery_alt3
                value in 41..60 -> R.drawable.vector_ico_device_battery_alt4
                value in 61..80 -> R.drawable.vector_ico_device_battery_alt5
                value in 81..100 -> R.drawable.vector_ico_device_battery_alt6
                else -> R.drawable.vector_ico_device_battery_none
            }

            view.setImageResource(resId)
            // An ImageView cannot report which resource it shows, so the id is also kept as the
            // tag for later reads.
            view.tag = resId
        }

    }

    override fun bindAccessoryData(item: DataItem) {
        // Both bind entry points route here, so the two kinds of binding set up the card in the
        // same way.
        onDataBound(item as AccessoryInfo?)
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        // The non-null cast means deviceInfo must be a non-null AccessoryInfo; null or any other
        // type throws.
        val accessoryInfo = deviceInfo as AccessoryInfo
        super.updateDeviceInfo(accessoryInfo)
        updateBatteryImage(accessoryInfo)
    }

    /**
     * The Offline, Connecting/Error and Setting lists hold the same 18 ids and differ only in
     * order; every other state returns null.
     */
    override fun getVisibleViewIds(state: DeviceCardView.State): List<Int>? {
        return when (state) {
            DeviceCardView.State.Offline -> listOf(
                R.id.bottomDivider,
                R.id.deviceCardView,
                R.id.txtOffline,
                R.id.guideLine,
                R.id.modeIndicatorBottomDivider,
                R.id.batteryImageContainer,
                R.id.batteryImageBackground,
                R.id.detailBottomDivider,
                R.id.batteryImage,
                R.id.batteryImageTag,
                R.id.percentText,
                R.id.detailButton,
                R.id.txtConnectionState,
                R.id.modeIndicatorLayout,
                R.id.titleText,
                R.id.subtitleText,
                R.id.deviceControlTutorialIcon,
                R.id.txtDeviceAllOff
            )

            DeviceCardView.State.Connecting,
            DeviceCardView.State.Error,
            -> listOf(
                R.id.bottomDivider,
                R.id.deviceCardView,
                R.id.txtOffline,
                R.id.guideLine,
                R.id.modeIndicatorBottomDivider,
                R.id.batteryImageContainer,
                R.id.batteryImageBackground,
                R.id.detailBottomDivider,
                R.id.batteryImage,
                R.id.batteryImageTag,
                R.id.percentText,
                R.id.detailButton,
                R.id.modeIndicatorLayout,
                R.id.titleText,
                R.id.subtitleText,
                R.id.txtConnectionState,
                R.id.deviceControlTutorialIcon,
                R.id.txtDeviceAllOff
            )

            DeviceCardView.State.Setting,
            -> listOf(
                R.id.bottomDivider,
                R.id.deviceCardView,
                R.id.txtOffline,
                R.id.guideLine,
                R.id.modeIndicatorBottomDivider,
                R.id.batteryImageContainer,
                R.id.batteryImageBackground,
                R.id.detailBottomDivider,
                R.id.batteryImage,
                R.id.batteryImageTag,
                R.id.percentText,
                R.id.detailButton,
                R.id.modeIndicatorLayout,
                R.id.titleText,
                R.id.subtitleText,
                R.id.txtDeviceAllOff,
                R.id.txtConnectionState,
                R.id.deviceControlTutorialIcon
            )

            else -> null
        }
    }

    override fun bindDeviceData(deviceInfo: DeviceInfo?) {
        onDataBound(deviceInfo as AccessoryInfo?)
    }

    override fun refreshDashboard(info: DeviceInfo?) {
        // Throws unless info is a non-null AccessoryInfo; only its id is used, since the dashboard
        // is refreshed from the copy found by findAccessoryById.
        val accessoryInfo = info as AccessoryInfo
        launch {
            val existedAccessoryInfo = findAccessoryById(accessoryInfo.id)

            refreshDashboardInfo(
                accessoryInfo = existedAccessoryInfo,
                viewHolder = this@BatteryViewHolder,
            )
        }
    }


    fun updateBatteryImage(deviceInfo: AccessoryInfo) {
        if (deviceInfo.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            IconAnimation.stop(batteryImage)
            setBatteryImageLevel(batteryImage, -1)
            return
        }

        val dashboardInfo = deviceInfo.latestDashboardInfo as NDStgBatteryDashboardInfo?
        val batteryInfo = dashboardInfo?.info ?: return
        // A string such as "72" gives 72 and the alt5 icon, while a value that does not parse as
        // an integer gives null and switches to the status-based icons.
        val level = batteryInfo.storedElectricityPercent?.toIntOrNull()
        if (level == null) {
            // Unlike the raw reported status, this may be derived from the instant electricity, so
            // a battery with a positive flow and no specified mode shows the charging animation.
            val status = resolveWorkingStatus(batteryInfo)

            if (deviceInfo.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                when (status) {
                    NDStgBatteryControls.WorkingOperationStatus.CHARGING,
                    NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING,
                    NDStgBatteryControls.WorkingOperationStatus.AUTO,
                    -> {
                        IconAnimation.play(batteryImage, R.drawable.vector_ico_device_battery_charging)
                    }

                    NDStgBatteryControls.WorkingOperationStatus.DISCHARGING,
                    -> {
                        IconAnimation.play(batteryImage, R.drawable.vector_ico_device_battery)
                    }

                    else -> {
                        setBatteryImageLevel(batteryImage, -1)
                    }
                }
            }

        } else {
            IconAnimation.stop(batteryImage)
            setBatteryImageLevel(batteryImage, level)
        }
    }

    fun onDataBound(accessoryInfo: AccessoryInfo?) {
        // Calls the base implementation directly, because this class's bindDeviceData calls
        // onDataBound and would recurse without end.
        super.bindDeviceData(accessoryInfo)

        // Both listeners get the same holder and accessory and differ only in the index: 0 for the
        // title and 1 for the subtitle.
        titleText.setOnClickListener(ContentClickListener(this, accessoryInfo, 0))
        subtitleText.setOnClickListener(ContentClickListener(this, accessoryInfo, 1))
        detailButton.setOnClickListener(this)

        // A null accessory still gets its listeners and base binding, but no coroutine is started.
        if (accessoryInfo != null) {
            launch {
                dataBound(
                    accessoryInfo = accessoryInfo,
                    batteryViewHolder = this@BatteryViewHolder
                )
            }

            // Runs as its own coroutine beside dataBound, so the lookup by id and the refresh do
            // not wait for dataBound to finish.
            launch {
                val existedAccessoryInfo = findAccessoryById(accessoryInfo.id)

                refreshDashboardInfo(
                    accessoryInfo = existedAccessoryInfo,
                    viewHolder = this@BatteryViewHolder,
                )
            }
        }
    }

    /**
     * Wraps the tab switch in a coroutine; the call inside takes two arguments, so it goes to
     * another switchContentView and does not recurse into this one.
     */
    fun switchContentView(selectedTab: BatteryCacheData.SelectedTab) {
        launch {
            switchContentView(this@BatteryViewHolder, selectedTab)
        }
    }

    // Unless a specific operation mode is reported, the status follows the sign of the instant electricity.
    fun resolveWorkingStatus(
        info: NDStgBatteryDashboardInfo.Info
    ): NDStgBatteryControls.WorkingOperationStatus? {
        // Without both a mode and an instant value there is nothing to compare against, so the
        // reported status is returned unchanged, which may be null.
        if (info.operationMode == null || info.instantChargingOrDischargingElectricity == null) {
            return info.workingOperationStatus
        }

        // A value that does not parse, such as "abc", counts as 0.0 and ends up as STANDBY.
        val instantChargingOrDischargingElectricity =
            info.instantChargingOrDischargingElectricity?.toDoubleOrNull() ?: 0.0

        val operationMode = operationModeMapper.map(
            info.operationMode ?: ""
        )

        return when {
            // A mode mapped to an OperationModeSpecified other than OperationModeUnknown keeps the
            // reported status even if the electricity sign disagrees.
            operationMode is OperationModeSpecified && operationMode != OperationModeUnknown -> {
                info.workingOperationStatus
            }

            else -> {
                // Examples: "0" gives STANDBY, "1.5" gives CHARGING and "-0.3" gives DISCHARGING;
                // "NaN" fails all three comparisons and returns the reported status.
                if (instantChargingOrDischargingElectricity == 0.0) {
                    NDStgBatteryControls.WorkingOperationStatus.STANDBY
                } else if (instantChargingOrDischargingElectricity > 0.0) {
                    NDStgBatteryControls.WorkingOperationStatus.CHARGING
                } else if (instantChargingOrDischargingElectricity < 0.0) {
                    NDStgBatteryControls.WorkingOperationStatus.DISCHARGING
                } else {
                    info.workingOperationStatus
                }
            }
        }
    }
}
