package analytics

import java.io.IOException

/** Told the outcome of an analytics upload. */
interface NetworkCallback {
    fun onNetworkResult(url: String, code: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?)
}
