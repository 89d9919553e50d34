package cachedao

/**
 * The app's own minimal limit/offset paging helper (room-paging is not used): [invalidate] marks its
 * pages invalid, as the table observer does when the queried tables change.
 */
class LimitOffsetPaging(private val onInvalidate: () -> Unit) {
    var invalid = false
        private set

    companion object {
        fun invalidate(paging: LimitOffsetPaging): Any {
            paging.invalid = true
            paging.onInvalidate()
            return Unit
        }
    }
}
