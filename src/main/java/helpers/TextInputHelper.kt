package helpers

import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

object TextInputHelper {
    /** The field's text without surrounding blanks. */
    fun format(input: TextInput): String = input.getInputText().trim()
}
