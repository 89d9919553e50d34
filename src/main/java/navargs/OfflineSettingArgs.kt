package navargs

/** Arguments of a gateway's offline network setting screen. */
data class OfflineSettingArgs(val uuid: String)
