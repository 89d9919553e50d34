package http

/** Told the outcome of a [Call]. */
interface CallCallback {
    fun onResponse(call: Call, response: CallResponse)

    fun onFailure(call: Call, error: Throwable)
}
