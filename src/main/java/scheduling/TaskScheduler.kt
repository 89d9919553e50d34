/*
 * Runs background tasks on a scheduled executor; DEFAULT is one shared instance.
 */
package scheduling

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Runs background tasks on [executor]. */
class TaskScheduler(val executor: ScheduledExecutorService) {
    companion object {
        /**
         * DEFAULT's executor has a single thread, so its tasks run one at a time.
         */
        val DEFAULT = TaskScheduler(Executors.newSingleThreadScheduledExecutor())
    }
}
