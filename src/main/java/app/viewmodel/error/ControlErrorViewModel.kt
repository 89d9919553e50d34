package app.viewmodel.error

import android.app.Application
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches the devices for control errors and tells the user of each by a notification; the
 * application starts it once per process.
 */
class ControlErrorViewModel(val app: Application) {
    val started = AtomicBoolean(false)
    val monitor = ControlErrorMonitor()
    val notifier = ControlErrorNotifier(app)
}
