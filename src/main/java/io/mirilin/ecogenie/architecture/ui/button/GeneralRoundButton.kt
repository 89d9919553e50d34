/*
 * Renders a centred text view as a rounded, stroked GradientDrawable. Fill and stroke colours
 * start from resources and may be overridden by XML attributes, and setBackColor or setStrokeColor
 * change them later, each rebuilding the background. Construction posts a DeferredRoundButtonSetup
 * to the view's message queue, so it runs only after the constructor returns.
 */
package io.mirilin.ecogenie.architecture.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.ui.deferred.DeferredRoundButtonSetup
import dimension.DimensionUtils
import app.viewmodel.factory.ButtonAttributes
import io.mirilin.ecogenie.R

@SuppressLint("ViewConstructor")
open class GeneralRoundButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        const val NO_STYLE = 0
    }

    /**
     * Only read when updateBackground builds a drawable, so changing it alone does not redraw the
     * button.
     */
    var cornerRadius = 0F
    /**
     * 1dp is converted to pixels and truncated to an Int.
     */
    private val strokeWidth = DimensionUtils.dp(1f).toInt() // 1dp

    // fillColor 속성 모음
    private var fillColor: ColorStateList? =
        ResourcesCompat.getColorStateList(resources, R.color.button_background_tint_selector, null)

    // strokeColor 속성 모음
    private var strokeColor: Int = ResourcesCompat.getColor(resources, R.color.palette_ghostwhite, null)

    init {
        gravity = Gravity.CENTER
        isAllCaps = false

        // XML에서 설정된 스타일 처리
        val typedArray = context.obtainStyledAttributes(attrs, ButtonAttributes.generalRoundButton)
        // Without the fill colour in XML, the default selector stays.
        fillColor = typedArray.getColorStateList(0) ?: fillColor
        // Unlike the fill, a missing stroke attribute falls back to the ghost white resource, not
        // to the current field value.
        strokeColor = typedArray.getColor(
            1,
            ResourcesCompat.getColor(resources, R.color.palette_ghostwhite, null)
        )
        typedArray.recycle()

        post(DeferredRoundButtonSetup(this, 18))
    }

    fun updateBackground() {
        // Each call builds a new drawable from the current radius and colours and replaces the old
        // background.
        val background = GradientDrawable().apply {
            cornerRadius = this@GeneralRoundButton.cornerRadius
            color = fillColor
            setStroke(strokeWidth, strokeColor)
        }
        this.background = background
    }

    fun setBackColor(list: ColorStateList) {
        fillColor = list
        updateBackground()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        updateBackground()
    }
}
