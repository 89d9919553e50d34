/*
 * Robolectric tests of the battery card holders. Each holder is built from DeviceEntryItemFactory
 * with a card layout and a model. battery() wraps a raw info JSON object in the latestInfo
 * document an AccessoryInfo carries, and icon() reports which drawable resource the image was
 * created from. The first test walks percent boundaries, the offline state, and the fallback from
 * mode and current when there is no percent. The second binds a card, switches its tab and checks
 * that a new holder for the same battery opens on that tab.
 */
package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice.OnlineStatus
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryViewHolderTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * A null info leaves latestInfo null; otherwise the string is pasted in raw, so it must be a
     * valid JSON object.
     */
    private fun battery(model: NDDeviceModel, info: String?, status: OnlineStatus = OnlineStatus.ONLINE) =
        AccessoryInfo("gw", "bat-1", "Battery", model, status,
            latestInfo = info?.let { """{"uuid":"bat-1","name":"Battery","onlineStatus":"ONLINE","info":$it}""" })

    /**
     * createdFromResId is the resource id the shadow recorded when the drawable was inflated,
     * which lets icons be compared without comparing pixels.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun theLevelIconFollowsThePercentElseTheModeOrTheCurrent() {
        val holder = BatteryViewHolder(DeviceEntryItemFactory(context, R.layout.device_card_battery, NDDeviceModel.STG_BATTERY, 2))
        // shown() reuses one holder, so each call rebinds the same image view with new readings.
        fun shown(info: String?, status: OnlineStatus = OnlineStatus.ONLINE): Int {
            holder.updateBatteryImage(battery(NDDeviceModel.STG_BATTERY, info, status))
            return icon(holder.batteryImage)
        }
        // The percent bands meet at 20/21: 0 and 20 show alt1 and alt2, and 21 already shows alt3.
        assertEquals(R.drawable.vector_ico_device_battery_alt1, shown("""{"storedElectricityPercent":"0"}"""))
        assertEquals(R.drawable.vector_ico_device_battery_alt2, shown("""{"storedElectricityPercent":"20"}"""))
        assertEquals(R.drawable.vector_ico_device_battery_alt3, shown("""{"storedElectricityPercent":"21"}"""))
        // The top of the range is 100; 101 is outside it and shows the empty icon.
        assertEquals(R.drawable.vector_ico_device_battery_alt6, shown("""{"storedElectricityPercent":"100"}"""))
        assertEquals(R.drawable.vector_ico_device_battery_none, shown("""{"storedElectricityPercent":"101"}"""))
        // Offline wins over any reading: a 50% battery that is offline still shows the empty icon.
        assertEquals(R.drawable.vector_ico_device_battery_none, shown("""{"storedElectricityPercent":"50"}""", OnlineStatus.OFFLINE))
        // Without a percent: automatic mode follows the sign of the current, a specified mode keeps the status.
        assertEquals(R.drawable.vector_ico_device_battery, shown("""{"operationMode":"70","instantChargingOrDischargingElectricity":"-1.5"}"""))
        assertEquals(R.drawable.vector_ico_device_battery_charging, shown("""{"operationMode":"70","instantChargingOrDischargingElectricity":"2.5"}"""))
        // With mode 99 and zero current, the empty icon is shown.
        assertEquals(R.drawable.vector_ico_device_battery_none, shown("""{"operationMode":"99","instantChargingOrDischargingElectricity":"0"}"""))
        // In mode 67 the working status decides: RAPID_CHARGING shows charging even though the
        // current is negative.
        assertEquals(R.drawable.vector_ico_device_battery_charging, shown("""{"operationMode":"67","instantChargingOrDischargingElectricity":"-3","workingOperationStatus":"RAPID_CHARGING"}"""))

        // The KP-GWBP-A holder has its own layout and model; 61% maps to alt5 there.
        val kp = BatteryKpGwbpAViewHolder(DeviceEntryItemFactory(context, R.layout.device_card_battery_kp_gwbp_a, NDDeviceModel.STG_BATTERY_KP_GWBP_A, 2))
        kp.updateBatteryImage(battery(NDDeviceModel.STG_BATTERY_KP_GWBP_A, """{"storedElectricityPercent":"61"}"""))
        assertEquals(R.drawable.vector_ico_device_battery_alt5, icon(kp.batteryImage))
        // Without a percent, the DISCHARGING status alone gives the plain battery icon.
        kp.updateBatteryImage(battery(NDDeviceModel.STG_BATTERY_KP_GWBP_A, """{"workingOperationStatus":"DISCHARGING"}"""))
        assertEquals(R.drawable.vector_ico_device_battery, icon(kp.batteryImage))
    }

    @Test
    fun theTabsShowTheChargeOrThePowerAndAreRemembered() {
        // The database is opened first because the chosen tab is remembered per battery and read
        // back by the second holder.
        CachedDatabase.init(context)
        val info = battery(NDDeviceModel.STG_BATTERY,
            """{"storedElectricityPercent":"55","instantChargingOrDischargingElectricity":"-800","workingOperationStatus":"DISCHARGING"}""")
        val holder = BatteryViewHolder(DeviceEntryItemFactory(context, R.layout.device_card_battery, NDDeviceModel.STG_BATTERY, 2))
        // The card is given a parent before it is bound.
        FrameLayout(context).addView(holder.itemView)
        holder.bindDeviceData(info)
        settle()
        // The charge tab is the default: the level shows the 55 percent and the status text its
        // word.
        assertEquals("55", holder.levelText.text.toString())
        assertEquals("Discharging", holder.statusText.text.toString())

        // Tapping the subtitle switches to the power tab, so the level shows the -800 current and
        // the unit becomes W.
        holder.subtitleText.performClick()
        settle()
        assertEquals("-800", holder.levelText.text.toString())
        assertEquals("W", holder.percentText.text.toString())

        // A card bound again to the same battery opens on the tab chosen last.
        val again = BatteryViewHolder(DeviceEntryItemFactory(context, R.layout.device_card_battery, NDDeviceModel.STG_BATTERY, 2))
        again.bindDeviceData(info)
        settle()
        assertEquals("-800", again.levelText.text.toString())
        assertEquals(true, again.subtitleText.isSelected)
    }

    /**
     * Idling 20 times with 20 ms sleeps, about 0.4 s in all, lets background work post its results
     * back to the main looper before assertions.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
