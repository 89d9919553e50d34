package tasks

import android.os.Looper

/** Argument and thread checks. */
object Preconditions {
    /** Throws IllegalStateException with [message] when called on the main thread. */
    @JvmStatic
    fun checkNotMainThread(message: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) throw IllegalStateException(message)
    }

    /** [value], or a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
