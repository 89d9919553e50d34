/*
 * Saves settings in a private SharedPreferences file. apply stores the edit in memory at once and
 * writes it to disk in the background.
 */
package io.mirilin.ecogenie.storage.preference

import android.content.Context

/** The app's settings kept on the device. */
object Preference {
    private const val FILE = "preference"

    fun write(context: Context, config: OnboardingConfig) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putBoolean("show_sign_in_with_biometrics", config.showSignInWithBiometrics)
            .apply()
    }
}
