package resource

/** A value handed out once to observers of a LiveData: [getContentIfNotHandled] gives it the first time only. */
class Event<out T>(val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }

    /** The value, whether handled or not. */
    fun content(): T = content
}
