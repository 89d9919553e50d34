package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import com.squareup.moshi.JsonClass
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControls.BathAutoMode
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControls.WaterHeatingMode

/**
 * Both controls default to null, so a config can set either one, both or neither.
 */
@JsonClass(generateAdapter = true)
class NDEcocuteControlConfig(
    val autoWaterHeatingMode: WaterHeatingMode? = null,
    val bathAutoMode: BathAutoMode? = null
) : EcnControlConfig() {

    /**
     * Each preset sets exactly one control and leaves the other null.
     */
    companion object {
        /**
         * Set Ecocute to automatic water heating mode
         */
        val AUTO = NDEcocuteControlConfig(
            autoWaterHeatingMode = WaterHeatingMode.Auto
        )

        /**
         * Set Ecocute to manual water heating mode - ON
         */
        val MANUAL_ON = NDEcocuteControlConfig(
            autoWaterHeatingMode = WaterHeatingMode.ManualOn
        )

        /**
         * Set Ecocute to manual water heating mode - OFF
         */
        val MANUAL_OFF = NDEcocuteControlConfig(
            autoWaterHeatingMode = WaterHeatingMode.ManualOff
        )

        /**
         * Set Ecocute to automatic bath mode - ON
         */
        val BATH_AUTO_ON = NDEcocuteControlConfig(
            bathAutoMode = BathAutoMode.AutoOn
        )

        /**
         * Set Ecocute to automatic bath mode - OFF
         */
        val BATH_AUTO_OFF = NDEcocuteControlConfig(
            bathAutoMode = BathAutoMode.AutoOff
        )
    }
}
