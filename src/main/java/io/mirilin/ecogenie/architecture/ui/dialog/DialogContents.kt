package io.mirilin.ecogenie.architecture.ui.dialog

import android.text.InputFilter

/** The body of an input dialog: its [message], the field's [hint] and the [filters] on it. */
class DialogContents(val message: String, val hint: String?, val filters: Array<InputFilter>) {
    companion object {
        fun input(message: String, hint: String?, filters: Array<InputFilter>) = DialogContents(message, hint, filters)
    }
}
