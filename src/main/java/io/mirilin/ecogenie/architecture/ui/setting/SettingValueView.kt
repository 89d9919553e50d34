/*
 * A settings row holding one text view; setValue puts the given text in it.
 */
package io.mirilin.ecogenie.architecture.ui.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** A settings row that shows its current value. */
class SettingValueView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val valueText = TextView(context).also { addView(it) }

    fun setValue(value: String) {
        // Replaces the shown text as given, with no formatting.
        valueText.text = value
    }
}
