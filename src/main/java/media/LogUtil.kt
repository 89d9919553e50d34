package media

import android.util.Log

/** Logging of the media code. */
object LogUtil {
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
