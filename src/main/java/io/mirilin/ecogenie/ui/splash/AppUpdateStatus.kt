package io.mirilin.ecogenie.ui.splash

/** What the app store says of this version: current, an update that may wait, or one that may not. */
enum class AppUpdateStatus {
    UP_TO_DATE,
    FLEXIBLE,
    IMMEDIATE,
}
