package util

import android.app.PendingIntent
import android.content.Intent
import io.mirilin.ecogenie.EcogenieApplication

object IntentHelper {
    /**
     * The activities of this phone that can open [intent], as a PendingIntent that opens it; null
     * when none can.
     */
    fun queryActivities(intent: Intent): PendingIntent? {
        val context = EcogenieApplication.appContext
        if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            return null
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
