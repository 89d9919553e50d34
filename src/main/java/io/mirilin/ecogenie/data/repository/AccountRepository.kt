package io.mirilin.ecogenie.data.repository

import android.content.Context

/** Keeps the signed-in account's credentials on the device, private to the app. */
object AccountRepository {
    private const val FILE = "account"

    fun saveCredentials(context: Context, email: String, password: String) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putString("email", email)
            .putString("password", password)
            .apply()
    }
}
