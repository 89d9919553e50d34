/*
 * Draws a button in one of five action styles: assigning actionStyle swaps the background drawable
 * and text appearance, and the constructor reads the first style from an XML attribute as an enum
 * ordinal.
 */
package io.mirilin.ecogenie.architecture.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.viewmodel.factory.ButtonAttributes
import io.mirilin.ecogenie.R

class AlertActionButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /**
     * The setter applies resources before storing the style, and the FILLED initializer writes the
     * field directly without running it, so the look comes only from the assignment in init.
     */
    var actionStyle: ActionStyle = ActionStyle.FILLED
        set(style) {
            when (style) {
                ActionStyle.FILLED -> {
                    setBackgroundResource(R.drawable.alert_action_button_filed_background)
                    setTextAppearance(R.style.alert_action_button_filled_text_style)
                }
                ActionStyle.OUTLINED -> {
                    setBackgroundResource(R.drawable.alert_action_button_outlined_background)
                    setTextAppearance(R.style.alert_action_button_oultined_text_style)
                }
                ActionStyle.TEXT -> {
                    // TEXT removes the background entirely instead of swapping drawables.
                    background = null
                    setTextAppearance(R.style.alert_action_button_text_text_style)
                }
                ActionStyle.DESTRUCTIVE -> {
                    setBackgroundResource(R.drawable.alert_action_button_destructive_background)
                    setTextAppearance(R.style.alert_action_button_filled_text_style)
                }
                ActionStyle.INPUT -> {
                    setBackgroundResource(R.drawable.alert_action_button_input_background)
                    setTextAppearance(R.style.alert_action_button_filled_text_style)
                }
            }
            field = style
        }

    init {
        // One dimension is used as padding on all four sides.
        val padding = context.resources.getDimension(R.dimen.alert_button_padding).toInt()
        setPadding(padding, padding, padding, padding)
        textAlignment = TEXT_ALIGNMENT_CENTER

        // ActionStyle 설정
        val typedArray = context.obtainStyledAttributes(attrs, ButtonAttributes.alertActionButton, 0, 0)
        // The attribute is an ordinal: missing or 0 gives FILLED, 3 gives DESTRUCTIVE, and
        // anything above 4 throws ArrayIndexOutOfBoundsException.
        actionStyle = ActionStyle.values()[typedArray.getInt(0, 0)]
        // This is set after setTextAppearance, so a textAllCaps in the applied style cannot switch
        // caps back on.
        isAllCaps = false

        typedArray.recycle()
    }

    enum class ActionStyle {
        FILLED, OUTLINED, TEXT, DESTRUCTIVE, INPUT
    }
}
