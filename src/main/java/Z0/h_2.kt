package Z0

import android.os.Handler
import android.os.Looper
import tasks.TaskExecutor

/** The executors tasks use: [a] posts to the main thread, [b] runs at once on the calling thread. */
object h_2 {
    @JvmField
    val a = TaskExecutor { Handler(Looper.getMainLooper()).post(it) }

    @JvmField
    val b = TaskExecutor { it.run() }
}
