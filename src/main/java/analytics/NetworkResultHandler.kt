package analytics

import java.io.IOException

/** Keeps the outcome of the last analytics upload. */
class NetworkResultHandler {
    var lastCode: Int? = null
        private set
    var lastError: IOException? = null
        private set

    fun handleResult(url: String, code: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
        lastCode = code
        lastError = error
    }
}
