package http

/** A [Call] whose callbacks are run on another thread; cancel goes to its [delegate]. */
class DispatchedCall(val delegate: Call) : Call {
    override fun isCanceled(): Boolean = delegate.isCanceled()

    override fun cancel() = delegate.cancel()
}
