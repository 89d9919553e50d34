package playback

/** A list of items collected for an update; [items] gives them. */
class QueueUpdate<E>(private val items: List<E>) {
    fun items(): List<E> = items
}
