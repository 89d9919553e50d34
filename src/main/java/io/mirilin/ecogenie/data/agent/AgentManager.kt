package io.mirilin.ecogenie.data.agent

import android.os.Build

/** The user agent of the app's HTTP requests. */
object AgentManager {
    /** Names this app, the phone and its system as the user agent, once the application starts. */
    fun start() {
        System.setProperty("http.agent", "Ecogenie (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})")
    }
}
