package io.mirilin.product.libraryshared.gateway.ble

/** Settings exchanged with a gateway over BLE. */
object BleConfig {
    object Wifi {
        /** How the gateway's attempt to join a Wi-Fi network ended; [asCode] is its status code. */
        enum class WifiSettingStatus(private val code: Int) {
            Success(0),
            ConnTimeout(1),
            ConnAuthFail(2),
            ;

            fun asCode(): Int = code
        }
    }
}
