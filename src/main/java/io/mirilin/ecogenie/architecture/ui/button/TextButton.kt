/*
 * Builds a text-only button whose text appearance and colour come from XML attributes, defaulting
 * to a bold style and green, then passes the view to FontHelper.
 */
package io.mirilin.ecogenie.architecture.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.ui.text.FontHelper
import app.viewmodel.factory.ButtonAttributes
import io.mirilin.ecogenie.R

@SuppressLint("ViewConstructor")
class TextButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        // 기본 패딩 설정
        val paddingHorizontal = context.resources.getDimension(R.dimen.text_button_padding_x).toInt()
        val paddingVertical = context.resources.getDimension(R.dimen.text_button_padding_y).toInt()
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        // 텍스트 정렬
        textAlignment = TEXT_ALIGNMENT_CENTER

        // XML 속성 처리
        val typedArray = context.obtainStyledAttributes(attrs, ButtonAttributes.textButton, 0, 0)
        // When an attribute is absent, getResourceId returns the given default, so both values are
        // always resource ids.
        val textAppearance = typedArray.getResourceId(0, R.style.main_text_button_text_bold_style)
        val textColor = typedArray.getResourceId(1, R.color.palette_green)
        typedArray.recycle()

        // 텍스트 스타일 및 색상 설정
        setTextAppearance(textAppearance)
        // This call comes after setTextAppearance, which can itself set a typeface.
        FontHelper.applyFont(this)
        // The id is read as a colour state list, and it is set after the appearance so it
        // overrides the style's colour.
        setTextColor(context.getColorStateList(textColor))

        // Set last, so the text appearance applied above cannot turn capitals back on.
        isAllCaps = false
    }
}
