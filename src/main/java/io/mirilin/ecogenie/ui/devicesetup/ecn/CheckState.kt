package io.mirilin.ecogenie.ui.devicesetup.ecn

/** Tick state of a row in the ECN device list. */
enum class CheckState {
    CHECKED,
    UNCHECKED,
}
