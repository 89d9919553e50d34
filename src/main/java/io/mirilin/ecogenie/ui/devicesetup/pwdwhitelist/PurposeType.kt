package io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist

/** Why the power board setup was opened: to scan for devices or to add one by hand. */
enum class PurposeType {
    SCAN,
    MANUAL,
}
