package media

/** An event handed to each listener in turn. */
interface ListenerEvent {
    fun invoke(value: Any?)
}
