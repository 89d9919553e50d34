package http

/** A request in flight that can be canceled. */
interface Call {
    fun isCanceled(): Boolean

    fun cancel()
}
