package io.mirilin.ecogenie.architecture.ui.inputtext

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData

/** The app's text field; [validate] checks its text against [validators]. */
open class TextInput(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val editText = EditText(context).also { addView(it) }

    /** Null until [validate] runs, then whether every validator passed. */
    val validationState = MutableLiveData<Boolean?>()

    var validators: List<(String) -> Boolean> = emptyList()

    fun getInputText(): String = editText.text.toString()

    fun validate() {
        validationState.value = validators.all { it(getInputText()) }
    }
}
