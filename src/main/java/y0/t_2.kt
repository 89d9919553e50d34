package y0

import android.os.Looper

/** Argument and thread checks. */
object t_2 {
    /** Throws IllegalStateException with [message] when called on the main thread. */
    @JvmStatic
    fun g(message: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) throw IllegalStateException(message)
    }

    /** [value], or a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> i(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
