package runnables

import Z0.n_2
import java.util.concurrent.Callable

/** Kind 17 calls [callable] and ends [task] with its value or its exception. */
class TaskCallRunnable(val kind: Int, val task: n_2<Any>, val callable: Callable<*>?) : Runnable {
    override fun run() {
        when (kind) {
            17 -> try {
                task.n(callable!!.call())
            } catch (e: Exception) {
                task.m(e)
            } catch (t: Throwable) {
                task.m(RuntimeException(t))
            }
        }
    }
}
