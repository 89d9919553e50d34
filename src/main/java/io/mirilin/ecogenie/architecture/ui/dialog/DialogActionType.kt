package io.mirilin.ecogenie.architecture.ui.dialog

/** How a dialog was left. */
enum class DialogActionType {
    POSITIVE_BUTTON_CLICK,
    NEGATIVE_BUTTON_CLICK,
    CANCEL,
}
