/*
 * Wraps an inflated GeneralRoundButton and a circular progress indicator. The type picks one of
 * three fill, stroke and text styles. setLoading shows the disabled style with no text and the
 * spinner, and on false it restores the current type and the remembered label. Text must go
 * through this class's setText, since only label is restored after loading.
 */
package io.mirilin.ecogenie.architecture.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewmodel.factory.ButtonAttributes
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.mirilin.ecogenie.R

class ServiceRoundButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Holds the shown text so it can be put back after loading; it stays null until setText is
     * called.
     */
    private var label: String? = null

    /**
     * The DISABLE initializer writes the field without running the setter, and button is not yet
     * assigned at that point, so init sets type again after inflation.
     */
    var type: ServiceButtonType = ServiceButtonType.DISABLE
        set(type) {
            field = type
            applyTypeStyle(button, type)
        }

    private val loadingIndicator: CircularProgressIndicator
    private val button: GeneralRoundButton

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // With attachToRoot true the layout's views are added to this layout, so the findViewById
        // lookups below search them.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.generic_service_round_button, this, true)
        loadingIndicator = view.findViewById(R.id.circularProgressIndicator)
        button = view.findViewById(R.id.generalRoundButton)

        // XML에서 Type 설정 처리
        val typedArray = context.obtainStyledAttributes(attrs, ButtonAttributes.serviceRoundButton)
        val type = typedArray.getInt(0, 0)
        typedArray.recycle()
        // The attribute is an ordinal: missing or 0 gives DISABLE, 1 FILL, 2 BOLDER, and anything
        // higher throws ArrayIndexOutOfBoundsException.
        this.type = ServiceButtonType.values()[type]
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Only the look changes; type keeps its value so loading can end cleanly.
            applyTypeStyle(button, ServiceButtonType.DISABLE)
            button.text = null
            loadingIndicator.visibility = View.VISIBLE
        } else {
            applyTypeStyle(button, type)
            button.text = label
            // INVISIBLE keeps the spinner's layout space, so the button does not shift between
            // states.
            loadingIndicator.visibility = View.INVISIBLE
        }
    }

    fun setText(textId: Int) {
        // The string is resolved now so label holds text, which the loading path can restore.
        label = context.getString(textId)
        button.setText(textId)
    }

    fun setText(text: String?) {
        label = text
        button.text = text
    }

    // Button Type 설정
    enum class ServiceButtonType {
        DISABLE, FILL, BOLDER
    }



    companion object {

        /**
         * DISABLE uses one colour for both fill and stroke, so no border stands out; FILL reuses
         * the disabled text style, and only BOLDER uses bold text.
         */
        private fun applyTypeStyle(
            button: GeneralRoundButton,
            type: ServiceButtonType
        ) {
            when (type) {
                ServiceButtonType.DISABLE -> {
                    button.setBackColor(ColorStateList.valueOf(button.context.getColor(R.color.button_background_tint_solid_disabled_light)))
                    button.setStrokeColor(button.context.getColor(R.color.button_background_tint_solid_disabled_light))
                    button.setTextAppearance(R.style.service_button_disabled_text_style)
                }
                ServiceButtonType.FILL -> {
                    button.setBackColor(
                        button.context.getColorStateList(R.color.button_background_tint_gray_selector))
                    button.setStrokeColor(button.context.getColor(R.color.button_border_tint_gray))
                    button.setTextAppearance(R.style.service_button_disabled_text_style)
                }
                ServiceButtonType.BOLDER -> {
                    button.setBackColor(
                        button.context.getColorStateList(R.color.button_background_tint_selector))
                    button.setStrokeColor(button.context.getColor(R.color.button_border_tint_gray))
                    button.setTextAppearance(R.style.txt_main_eleven_bold)
                }
            }
        }
    }
}
