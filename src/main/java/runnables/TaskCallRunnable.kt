package runnables

import tasks.CompletableTask
import java.util.concurrent.Callable

/** Kind 17 calls [callable] and ends [task] with its value or its exception. */
class TaskCallRunnable(val kind: Int, val task: CompletableTask<Any>, val callable: Callable<*>?) : Runnable {
    override fun run() {
        when (kind) {
            17 -> try {
                task.setResult(callable!!.call())
            } catch (e: Exception) {
                task.setException(e)
            } catch (t: Throwable) {
                task.setException(RuntimeException(t))
            }
        }
    }
}
