package androidx.room.paging

/**
 * The app's own minimal limit/offset paging helper (room-paging is not used): [a] marks its pages
 * invalid, as the table observer does when the queried tables change.
 */
class CommonLimitOffsetImpl(private val onInvalidate: () -> Unit) {
    var invalid = false
        private set

    companion object {
        fun a(impl: CommonLimitOffsetImpl): Any {
            impl.invalid = true
            impl.onInvalidate()
            return Unit
        }
    }
}
