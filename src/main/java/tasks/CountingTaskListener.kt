/*
 * One instance listens for each task's success, failure and cancellation; all callbacks tally
 * under one lock, and only the one that brings the tally to count settles combined.
 */
package tasks

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.ExecutionException

/**
 * Ends [combined] once [count] tasks have ended: with an ExecutionException when any failed,
 * cancelled when any was cancelled, else with a null result.
 */
class CountingTaskListener(private val count: Int, private val combined: CompletableTask<Any>) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    private val lock = Any()
    private var ended = 0
    private var failed = 0
    private var cancelled = false
    /**
     * Kept as the cause of the combined exception; later failures are only counted.
     */
    private var firstFailure: Exception? = null

    override fun onSuccess(result: Any?) = end {}

    override fun onFailure(e: Exception) = end {
        failed++
        if (firstFailure == null) firstFailure = e
    }

    override fun onCanceled() = end { cancelled = true }

    private fun end(record: () -> Unit) {
        synchronized(lock) {
            record()
            // The call that makes ended reach count, e.g. the third of 3, settles combined; a
            // further call would finish combined again, which its check rejects.
            if (++ended < count) return
            when {
                failed > 0 -> combined.setException(ExecutionException("$failed out of $count underlying tasks failed", firstFailure))
                cancelled -> combined.cancel()
                else -> combined.setResult(null)
            }
        }
    }
}
