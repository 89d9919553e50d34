/*
 * Supplies the validator lists for the SSID and password inputs of the BLE manual Wi-Fi form, with
 * each error message read from string resources.
 */
package app.wifisetup.ble

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.OtherWiFiFragment
import validation.RegexValidator
import validation.RequiredValidator
import validation.Validator

// action 0 builds the first input's validators, anything else the password validators
class BleWifiValidatorsFactory(val fragment: OtherWiFiFragment, val action: Int) : () -> List<Validator> {
    override fun invoke(): List<Validator> = when (action) {
        0 -> listOf(
            RegexValidator(fragment.getString(R.string.ssid_leading_space), """^\S[\w\d\s\S]{0,}$"""),
            RequiredValidator(fragment.getString(R.string.ssid_empty))
        )
        else -> listOf(
            RegexValidator(fragment.getString(R.string.password_empty), """^.{1,}${'$'}"""),
            RegexValidator(fragment.getString(R.string.password_invalid_characters), """^[\x20-\x7E]+"""),
            RegexValidator(fragment.getString(R.string.password_length), """^.{8,63}${'$'}"""),
        )
    }
}
