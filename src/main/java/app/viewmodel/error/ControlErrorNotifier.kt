/*
 * Posts a high-importance notification for each control error. The channel is created on the way,
 * and each notification gets a new id, so a later one does not replace an earlier one.
 */
package app.viewmodel.error

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.mirilin.ecogenie.R
import java.util.concurrent.atomic.AtomicInteger

/** Shows the control-error notifications, each under its own id. */
class ControlErrorNotifier(private val context: Context) {
    /**
     * Ids start at 1 and go up by one for each notification, and the atomic counter keeps them
     * distinct across threads.
     */
    private val nextId = AtomicInteger(1)

    /** Shows [title] and [subtitle] with [icon] on [channelId]; a tap sends [contentIntent]. */
    @SuppressLint("MissingPermission")
    fun showNotification(title: String, subtitle: String, contentIntent: PendingIntent?, channelId: String, icon: Int) {
        val manager = NotificationManagerCompat.from(context)
        // The channel is created on each call, before the notification that needs it is posted.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.event_channel_name))
                .build(),
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(nextId.getAndIncrement(), notification)
    }
}
