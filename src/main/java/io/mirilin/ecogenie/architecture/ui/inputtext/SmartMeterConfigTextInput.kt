package io.mirilin.ecogenie.architecture.ui.inputtext

import android.content.Context
import android.util.AttributeSet

/** The field of a smart meter's B-route ID. */
class SmartMeterConfigTextInput(context: Context, attrs: AttributeSet? = null) : TextInput(context, attrs) {
    val inputString: String
        get() = getInputText()
}
