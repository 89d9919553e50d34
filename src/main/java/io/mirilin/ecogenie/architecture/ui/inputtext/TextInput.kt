package io.mirilin.ecogenie.architecture.ui.inputtext

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import validation.Validator

/**
 * The app's text field; [validate] checks its text against [validators] and shows the message of
 * the first that fails under the field.
 */
open class TextInput(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }
    val editText = EditText(context).also { addView(it) }
    val errorText = TextView(context).also { addView(it) }

    /** Null until [validate] runs, then whether every validator passed. */
    val validationState = MutableLiveData<Boolean?>()

    var validators: List<Validator> = emptyList()

    fun getInputText(): String = editText.text.toString()

    fun validate() {
        val failed = validators.firstOrNull { !it(getInputText()) }
        errorText.text = failed?.message
        validationState.value = failed == null
    }
}
