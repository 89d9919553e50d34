package app.wifisetup.cloud

/** Arguments of a gateway's online network setting screen. */
data class OnlineSettingArgs(val uuid: String)
