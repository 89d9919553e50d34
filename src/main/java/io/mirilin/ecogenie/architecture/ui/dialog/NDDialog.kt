package io.mirilin.ecogenie.architecture.ui.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * The app's alert dialog, built from a [DialogConfig]: its title, message and up to two buttons.
 */
class NDDialog(context: Context, val config: DialogConfig) : AlertDialog(context) {

    /** Buttons side by side, or stacked. */
    enum class Type { HORIZONTAL_ACTION, VERTICAL_ACTION }

    init {
        setTitle(config.title)
        setMessage(config.message?.title)
        config.primaryButton?.let { button ->
            setButton(BUTTON_POSITIVE, button.text) { _, _ -> button.click(config.statusCode, DialogActionType.POSITIVE_BUTTON_CLICK) }
        }
        config.secondaryButton?.let { button ->
            setButton(BUTTON_NEGATIVE, button.text) { _, _ -> button.click(config.statusCode, DialogActionType.NEGATIVE_BUTTON_CLICK) }
        }
        setOnCancelListener { config.cancelAction?.invoke(config.statusCode, DialogActionType.CANCEL, null) }
    }
}
