/*
 * Checks which error dialog createGeneralErrorConfig builds for a status code, and how
 * ensureNDError fills in a response that carries no error. Expected titles and messages come from
 * the same string resources the app reads, so the checks follow the resources rather than fixed
 * text.
 */
package io.mirilin.ecogenie.network.retrofit

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.NDEcogenieResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneralErrorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Reduces a config to its title and its message's title. The !! makes any code that yields no
     * config fail the test, and a null message shows as a null second value.
     */
    private fun titleAndMessage(code: Int): Pair<String?, String?> =
        context.createGeneralErrorConfig(code)!!.let { it.title to it.message?.title }

    @Test
    fun choosesTheDialogByCode() {
        assertEquals(
            context.getString(R.string.error_server_maintenance) to context.getString(R.string.error_server_maintenance_message),
            titleAndMessage(901),
        )
        val network = context.getString(R.string.error_check_network) to context.getString(R.string.error_network_general_message)
        assertEquals(network, titleAndMessage(902))
        assertEquals(network, titleAndMessage(903))
        assertEquals(
            context.getString(R.string.error_server_wrong_title) to context.getString(R.string.error_server_wrong, "503"),
            titleAndMessage(503),
        )
        // 499 and 600 are not server errors: the unknown dialog with the code.
        for (code in listOf(499, 600)) {
            assertEquals(
                context.getString(R.string.error_unknown_title) to context.getString(R.string.error_unknown_message, "$code"),
                titleAndMessage(code),
            )
        }
        // 503 is checked again for two more things: the code is kept on the config, and there is
        // no secondary button.
        val config = context.createGeneralErrorConfig(503)!!
        assertEquals(503, config.statusCode)
        assertNull(config.secondaryButton)
    }

    @Test
    fun aResponseWithoutErrorFallsBackToUnknown() {
        // A 500 response whose error is null still yields an error. ensureNDError gives it code
        // 900, which maps to the unknown-error title.
        val error = NDEcogenieResponse<Unit>(null, 500, null).ensureNDError()
        assertEquals(900, error.code)
        assertEquals(context.getString(R.string.error_unknown_title), context.createGeneralErrorConfig(error.code)!!.title)
    }
}
