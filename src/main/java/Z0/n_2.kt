package Z0

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.Executor

/**
 * A task that ends once: with a result ([n]), an exception ([m]) or cancelled ([cancel]).
 * Listeners added before or after the end run on their executor once it has ended.
 */
class n_2<T> {
    private val lock = Any()
    private var complete = false
    private var result: T? = null
    private var exception: Exception? = null
    private val onComplete = ArrayList<Pair<Executor, Runnable>>()

    /** Whether the task was cancelled. */
    @JvmField
    var d = false

    /** Whether the task has ended. */
    fun i(): Boolean = synchronized(lock) { complete }

    /** Whether the task ended with a result. */
    fun j(): Boolean = synchronized(lock) { complete && !d && exception == null }

    fun h(): T? = synchronized(lock) { result }

    fun g(): Exception? = synchronized(lock) { exception }

    fun n(value: T?) = finish { result = value }

    fun m(e: Exception?) = finish { exception = e }

    fun cancel() = finish { d = true }

    /** Adds [listener] for a result. */
    fun d(executor: Executor, listener: OnSuccessListener<in T?>) = whenDone(executor) {
        if (j()) listener.onSuccess(h())
    }

    /** Adds [listener] for an exception. */
    fun c(executor: Executor, listener: OnFailureListener) = whenDone(executor) {
        g()?.let { if (!d) listener.onFailure(it) }
    }

    /** Adds [listener] for a cancellation. */
    fun a(executor: Executor, listener: OnCanceledListener) = whenDone(executor) {
        if (d) listener.onCanceled()
    }

    /** A task that ends with [continuation]'s value for this task, run on [executor] once this ends. */
    fun <R> f(executor: Executor, continuation: (n_2<T>) -> R): n_2<R> {
        val next = n_2<R>()
        whenDone(executor) {
            try {
                next.n(continuation(this))
            } catch (e: Exception) {
                next.m(e)
            }
        }
        return next
    }

    private fun whenDone(executor: Executor, block: () -> Unit) {
        val run = Runnable { block() }
        synchronized(lock) {
            if (!complete) {
                onComplete.add(executor to run)
                return
            }
        }
        executor.execute(run)
    }

    private fun finish(set: () -> Unit) {
        val pending = synchronized(lock) {
            check(!complete) { "Task is already complete" }
            set()
            complete = true
            ArrayList(onComplete).also { onComplete.clear() }
        }
        pending.forEach { (executor, run) -> executor.execute(run) }
    }
}
