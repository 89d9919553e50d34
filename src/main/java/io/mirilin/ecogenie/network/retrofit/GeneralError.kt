/*
 * Turns a numeric error code into a DialogConfig for an error dialog, and supplies a fallback
 * NDError for responses that carry none. createGeneralErrorConfig first offers the code to an
 * optional interceptor. It then picks a title and message pair from string resources by code, and
 * finally wraps them with one or two buttons and the caller's callbacks.
 */
package io.mirilin.ecogenie.network.retrofit

import android.content.Context

import androidx.annotation.StringRes

import callbacks.Callback
import callbacks.DialogCallback

import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.NDError

/**
 * The interceptor, when given, takes precedence: its result is cast to DialogConfig?, so it must
 * return a DialogConfig or null, and only a null result lets the built-in code mapping run.
 */
@Suppress("StringFormatInvalid")
fun Context.createGeneralErrorConfig(errorCode: Int,
                                     dialogType: NDDialog.Type = NDDialog.Type.VERTICAL_ACTION,
                                     @StringRes mainActionString: Int = io.mirilin.ecogenie.R.string.common_ok,
                                     mainDismissCallback: DialogCallback? = null,
                                     @StringRes secondaryActionString: Int? = null,
                                     secondaryDismissCallback: DialogCallback? = null,
                                     cancelCallback: DialogCallback? = null,
                                     interceptor: Callback? = null
) : DialogConfig? {
    (interceptor?.invoke(errorCode) as DialogConfig?)?.let {
        return it
    }
    // The pair's first value becomes the dialog title and its second the body text.
    val mainMessage: Pair<String, String> =
        when (errorCode) {
            901 -> {
                getString(io.mirilin.ecogenie.R.string.error_server_maintenance) to
                        getString(io.mirilin.ecogenie.R.string.error_server_maintenance_message)
            }
            // 902 and 903 select the same network title and message, so either code shows an
            // identical dialog.
            902 -> {
                getString(io.mirilin.ecogenie.R.string.error_check_network) to
                        getString(io.mirilin.ecogenie.R.string.error_network_general_message)
            }
            903 -> {
                getString(io.mirilin.ecogenie.R.string.error_check_network) to
                        getString(io.mirilin.ecogenie.R.string.error_network_general_message)
            }
            else -> {
                // 5xx codes are server-side errors
                if (errorCode/ 100 == 5) {
                    // Integer division keeps the hundreds quotient, so any code from 500 to 599
                    // lands here; for example 503 / 100 is 5, and the text "503" fills the
                    // message's format placeholder.
                    getString(io.mirilin.ecogenie.R.string.error_server_wrong_title) to
                            String.format(getString(io.mirilin.ecogenie.R.string.error_server_wrong), errorCode.toString())
                } else {
                    // Reached by any code outside 901 to 903 whose quotient by 100 is not 5, such
                    // as 404 (quotient 4), 5000 (quotient 50) or -503 (quotient -5).
                    getString(io.mirilin.ecogenie.R.string.error_unknown_title) to
                            String.format(getString(io.mirilin.ecogenie.R.string.error_unknown_message), errorCode.toString())
                }
            }
        }
    // dialogIndex reuses the error code. The secondary button exists only when
    // secondaryActionString is non-null; otherwise secondaryDismissCallback is dropped.
    return DialogConfig(
        dialogIndex = errorCode,
        dialogType = dialogType,
        title = mainMessage.first,
        dialogLayoutData = DialogMessage(mainMessage.second),
        actionConfig = DialogButton(getString(mainActionString)).also { button ->
            button.dismissCallback = mainDismissCallback
        },
        subActionConfig = secondaryActionString?.let{ actionLabel ->
            DialogButton(getString(actionLabel)).also { button ->
                button.dismissCallback = secondaryDismissCallback
            }
        },
        cancelCallback = cancelCallback
    )
}
/**
 * Gives callers a non-null NDError: the response's own ndError when present, otherwise a new
 * NDError with code 900.
 */
fun<T> NDEcogenieResponse<T>.ensureNDError(): NDError {
    return this.ndError ?: NDError(900, "")
}
