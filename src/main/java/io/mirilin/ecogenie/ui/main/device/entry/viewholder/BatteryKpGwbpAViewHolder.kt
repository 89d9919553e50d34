/*
 * Binds one device-list card for a battery accessory whose latest dashboard info is an
 * NDKpGwbpADashboardInfo. Binding through either bindAccessoryData or bindDeviceData runs the base
 * binding, makes the holder the click listener for the detail button and the detail and settings
 * layouts, and then starts a coroutine that switches the content view. refreshDashboard ignores
 * its argument and repeats only that switch. updateDeviceInfo runs the base update and then picks
 * the battery icon from the online status, the stored percentage and the working status.
 * getVisibleViewIds gives the card the views to keep for the Offline, Connecting, Error and
 * Setting states.
 */
package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import recycler.DataItem
import battery.BatteryStatusTextFormatter
import icon.IconAnimation
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.button.GeneralRoundButton
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceCardView
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import operationmode.OperationModeResolver

import kotlinx.coroutines.launch

class BatteryKpGwbpAViewHolder(
    parent: DeviceEntryItemFactory
) : DeviceCardViewHolder(parent) {

    val modeResolver = OperationModeResolver()

    /**
     * Each view is looked up once, at construction, in the view passed as parent; these properties
     * are non-null, so a layout without one of these ids throws while the holder is being built.
     */
    val batteryImage: ImageView = parent.findViewById(R.id.batteryImage)
    val nameText: AppCompatTextView = parent.findViewById(R.id.nameText)
    val levelText: TextView = parent.findViewById(R.id.levelText)
    val subtitleText: TextView = parent.findViewById(R.id.batterySubtitleText)
    val chargingText: TextView = parent.findViewById(R.id.chargingText)
    val statusText: TextView = parent.findViewById(R.id.statusText)
    val percentText: TextView = parent.findViewById(R.id.percentText)
    val detailButton: GeneralRoundButton = parent.findViewById(R.id.detailButton)

    val remainingText: TextView = parent.findViewById(R.id.remainingText)
    val timeText: TextView = parent.findViewById(R.id.timeText)

    val powerText: TextView = parent.findViewById(R.id.powerText)
    val powerUnitText: TextView = parent.findViewById(R.id.powerUnitText)

    val energyText: TextView = parent.findViewById(R.id.energyText)
    val energyUnitText: TextView = parent.findViewById(R.id.energyUnitText)
    val detailLayout: View = parent.findViewById(R.id.detailLayout)
    val settingsLayout: View = parent.findViewById(R.id.settingsLayout)

    companion object {
        // Maps a percentage to one of seven static icons using half-open ranges: 0 gives alt1, 1
        // to 20 alt2, 21 to 40 alt3, 41 to 60 alt4, 61 to 80 alt5 and 81 to 100 alt6, so 20 gives
        // alt2 and 21 gives alt3.
        fun setBatteryImageLevel(view: ImageView, value: Int) {
            if (value == 0) {
                view.setImageResource(R.drawable.vector_ico_device_battery_alt1)
            } else if (value in 1 until 21) {
                view.setImageResource(R.drawable.vector_ico_device_battery_alt2)
            } else if (value in 21 until 41) {
                view.setImageResource(R.drawable.vector_ico_device_battery_alt3)
            } else if (value in 41 until 61) {
                view.setImageResource(R.drawable.vector_ico_device_battery_alt4)
            } else if (value in 61 until 81) {
                view.setImageResource(R.drawable.vector_ico_device_battery_alt5)
            } else if (value in 81 until 101) {
                view.setImageResource(R.drawable.vector_ico_device_battery_alt6)
            } else {
                // Reached for negatives and for anything above 100, for example 101;
                // updateBatteryImage passes -1 to get this "none" icon.
                view.setImageResource(R.drawable.vector_ico_device_battery_none)
            }
        }
    }

    override fun bindAccessoryData(item: DataItem) {
        // The cast lets an absent item through as null but throws for an item that is not an
        // AccessoryInfo; the base bindDeviceData runs before the listeners and the content switch.
        super.bindDeviceData(item as AccessoryInfo?)

        detailButton.setOnClickListener(this)
        detailLayout.setOnClickListener(this)
        settingsLayout.setOnClickListener(this)
        launch {
            // Inside launch, a bare this would be the CoroutineScope, so the holder is named
            // through the qualified this.
            switchContentView(this@BatteryKpGwbpAViewHolder)
        }
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        val accessoryInfo = deviceInfo as AccessoryInfo
        super.updateDeviceInfo(accessoryInfo)

        updateBatteryImage(accessoryInfo)
    }


    /**
     * The Offline, Connecting/Error and Setting lists hold the same 23 ids and differ only in
     * order; every other state returns null.
     */
    override fun getVisibleViewIds(state: DeviceCardView.State): List<Int>? {
        return when (state) {
            DeviceCardView.State.Offline -> listOf(
                R.id.bottomDivider,
                R.id.deviceCardView,
                R.id.txtOffline,
                R.id.guideLine,
                R.id.detailBottomDivider,
                R.id.contentImage,
                R.id.batteryImage,
                R.id.batteryImageTag,
                R.id.levelText,
                R.id.hourText,
                R.id.chargingText,
                R.id.statusText,
                R.id.settingsArrow,
                R.id.infoDivider,
                R.id.settingsDivider,
                R.id.settingsIcon,
                R.id.percentText,
                R.id.detailButton,
                R.id.txtConnectionState,
                R.id.detailLayout,
                R.id.settingsLayout,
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
                R.id.detailBottomDivider,
                R.id.contentImage,
                R.id.batteryImage,
                R.id.batteryImageTag,
                R.id.levelText,
                R.id.hourText,
                R.id.chargingText,
                R.id.statusText,
                R.id.settingsArrow,
                R.id.infoDivider,
                R.id.settingsDivider,
                R.id.settingsIcon,
                R.id.percentText,
                R.id.detailLayout,
                R.id.settingsLayout,
                R.id.detailButton,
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
                R.id.detailBottomDivider,
                R.id.contentImage,
                R.id.batteryImage,
                R.id.batteryImageTag,
                R.id.levelText,
                R.id.hourText,
                R.id.chargingText,
                R.id.statusText,
                R.id.settingsArrow,
                R.id.infoDivider,
                R.id.settingsDivider,
                R.id.settingsIcon,
                R.id.percentText,
                R.id.detailLayout,
                R.id.settingsLayout,
                R.id.detailButton,
                R.id.txtDeviceAllOff,
                R.id.txtConnectionState,
                R.id.deviceControlTutorialIcon,
            )

            else -> null
        }
    }

    override fun bindDeviceData(deviceInfo: DeviceInfo?) {
        super.bindDeviceData(deviceInfo as AccessoryInfo?)

        detailButton.setOnClickListener(this)
        detailLayout.setOnClickListener(this)
        settingsLayout.setOnClickListener(this)
        launch {
            switchContentView(this@BatteryKpGwbpAViewHolder)
        }
    }

    /**
     * The passed info is never read; only the content view is switched again.
     */
    override fun refreshDashboard(info: DeviceInfo?) {
        launch {
            switchContentView(this@BatteryKpGwbpAViewHolder)
        }
    }

    fun updateBatteryImage(deviceInfo: AccessoryInfo) {
        // Any status other than ONLINE stops the animation and shows the "none" icon, whatever the
        // dashboard holds.
        if (deviceInfo.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            IconAnimation.stop(batteryImage)
            setBatteryImageLevel(batteryImage, -1)
            return
        }

        val dashboardInfo = deviceInfo.latestDashboardInfo as NDKpGwbpADashboardInfo?
        val batteryInfo = dashboardInfo?.info ?: return
        // The percentage arrives as a string: "55" gives 55 and the alt4 icon, while "55.5", "" or
        // a missing value give null and the working status is used instead.
        val level = batteryInfo.storedElectricityPercent?.toIntOrNull()
        if (level == null) {
            // A missing status becomes OTHER, which matches neither animated branch and falls to
            // the "none" icon.
            val status = batteryInfo.workingOperationStatus
                ?: NDStgBatteryControls.WorkingOperationStatus.OTHER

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
            // Stops any animation left by an earlier update that had no percentage before the
            // static level icon is set.
            IconAnimation.stop(batteryImage)
            setBatteryImageLevel(batteryImage, level)
        }
    }

    /**
     * The passed view only supplies the Context for formatting; the text is written to this
     * holder's statusText, and a null status shows "--".
     */
    fun setStatusText(
        view: TextView,
        status: NDStgBatteryControls.WorkingOperationStatus?
    ) {
        if (status != null) {
            statusText.text = BatteryStatusTextFormatter.format(status, view.context)
        } else {
            statusText.text = "--"
        }
    }

}
