package io.mirilin.ecogenie.fcm

import android.content.Context

/** Keeps the device's push (FCM) token. */
object FcmTokenHelper {
    fun updateToken(context: Context, token: String) {
        context.getSharedPreferences("fcm", Context.MODE_PRIVATE).edit().putString("token", token).apply()
    }
}
