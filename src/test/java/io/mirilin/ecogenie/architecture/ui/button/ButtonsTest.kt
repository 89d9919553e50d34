/*
 * Builds AlertActionButton and ServiceRoundButton from Robolectric attribute sets under the app
 * theme. It checks that each actionStyle xml value maps to its enum, that no attributes give
 * FILLED, and that TEXT has no background. It also checks that a loading ServiceRoundButton blanks
 * its label and shows its spinner, then puts both back when loading ends.
 */
package io.mirilin.ecogenie.architecture.ui.button

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.button.AlertActionButton.ActionStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonsTest {
    /**
     * Wrapping the application context in the app theme gives the custom views the theme
     * attributes they resolve while being built.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Ecogenie)

    @Test
    fun anAlertActionButtonKeepsTheStyleItsXmlGives() {
        for ((xml, style) in listOf("outlined" to ActionStyle.OUTLINED, "text" to ActionStyle.TEXT, "destructive" to ActionStyle.DESTRUCTIVE)) {
            val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.actionStyle, xml).build()
            val button = AlertActionButton(context, attrs)
            assertEquals(style, button.actionStyle)
            if (style == ActionStyle.TEXT) assertNull(button.background)
        }
        assertEquals(ActionStyle.FILLED, AlertActionButton(context, null).actionStyle)
    }

    @Test
    fun aLoadingServiceButtonHidesItsTextAndShowsTheSpinner() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.serviceButtonType, "bolder").build()
        val button = ServiceRoundButton(context, attrs)
        // The label set here is the text that setLoading(false) must put back after loading has
        // blanked it.
        button.setText("Activate")
        val label = button.findViewById<TextView>(R.id.generalRoundButton)
        val spinner = button.findViewById<CircularProgressIndicator>(R.id.circularProgressIndicator)

        button.setLoading(true)
        // Each pair compares the label text and the spinner visibility in one assertion. After
        // loading ends, the spinner is INVISIBLE rather than GONE.
        assertEquals("" to View.VISIBLE, label.text.toString() to spinner.visibility)
        button.setLoading(false)
        assertEquals("Activate" to View.INVISIBLE, label.text.toString() to spinner.visibility)
        // The xml value bolder maps to the BOLDER type.
        assertEquals(ServiceRoundButton.ServiceButtonType.BOLDER, button.type)
    }
}
