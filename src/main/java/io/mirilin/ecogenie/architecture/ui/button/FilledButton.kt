/*
 * Builds a fixed filled button entirely from resources: main button padding, centred text, its
 * text style and background, white text and no forced capitals.
 */
package io.mirilin.ecogenie.architecture.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.mirilin.ecogenie.R

class FilledButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        val paddingHorizontal = context.resources.getDimension(R.dimen.main_button_padding_x).toInt()
        val paddingVertical = context.resources.getDimension(R.dimen.main_button_padding_y).toInt()
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextAppearance(R.style.main_button_text_style)
        setBackgroundResource(R.drawable.main_filled_button_background)
        // The colour is set after setTextAppearance, so it wins over any colour in that style.
        setTextColor(context.getColor(R.color.palette_white))
        isAllCaps = false
    }

}
