package io.mirilin.ecogenie.architecture.ui.button

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.mirilin.ecogenie.R

class OutlinedButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    init {
        val paddingHorizontal = context.resources.getDimension(R.dimen.main_button_padding_x).toInt()
        val paddingVertical = context.resources.getDimension(R.dimen.main_button_padding_y).toInt()
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextAppearance(R.style.main_outlined_button_text_style)
        setBackgroundResource(R.drawable.main_outlined_button_background)
        // Set after setTextAppearance, so green overrides the style's colour. palette_green is
        // read as a colour state list.
        setTextColor(context.getColorStateList(R.color.palette_green))
        // Set last, because the text appearance may enable all caps.
        isAllCaps = false
        setLines(1) // 단일 줄 지정
        ellipsize = TextUtils.TruncateAt.END // 너무 긴 경우 '...'을 표시
    }

}
