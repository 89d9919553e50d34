package inputs

import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput

/** The text typed in the field. */
fun TextInput.textValue(): String = getInputText()
