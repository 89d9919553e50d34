package tasks

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.Executor

/**
 * A task that ends once: with a result ([setResult]), an exception ([setException]) or cancelled
 * ([cancel]). Listeners added before or after the end run on their executor once it has ended.
 */
class CompletableTask<T> {
    private val lock = Any()
    private var complete = false
    private var result: T? = null
    private var exception: Exception? = null
    private val onComplete = ArrayList<Pair<Executor, Runnable>>()

    /** Whether the task was cancelled. */
    @JvmField
    var isCanceled = false

    /** Whether the task has ended. */
    fun isComplete(): Boolean = synchronized(lock) { complete }

    /** Whether the task ended with a result. */
    fun isSuccessful(): Boolean = synchronized(lock) { complete && !isCanceled && exception == null }

    fun getResult(): T? = synchronized(lock) { result }

    fun getException(): Exception? = synchronized(lock) { exception }

    fun setResult(value: T?) = finish { result = value }

    fun setException(e: Exception?) = finish { exception = e }

    fun cancel() = finish { isCanceled = true }

    /** Adds [listener] for a result. */
    fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T?>) = whenDone(executor) {
        if (isSuccessful()) listener.onSuccess(getResult())
    }

    /** Adds [listener] for an exception. */
    fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = whenDone(executor) {
        getException()?.let { if (!isCanceled) listener.onFailure(it) }
    }

    /** Adds [listener] for a cancellation. */
    fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener) = whenDone(executor) {
        if (isCanceled) listener.onCanceled()
    }

    /** A task that ends with [continuation]'s value for this task, run on [executor] once this ends. */
    fun <R> continueWith(executor: Executor, continuation: (CompletableTask<T>) -> R): CompletableTask<R> {
        val next = CompletableTask<R>()
        whenDone(executor) {
            try {
                next.setResult(continuation(this))
            } catch (e: Exception) {
                next.setException(e)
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
