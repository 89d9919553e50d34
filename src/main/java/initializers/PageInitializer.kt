package initializers

/** Builds a page's value on first use; kind 9: the index of the first page, 0. */
class PageInitializer(private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        9 -> 0
        else -> throw IllegalArgumentException("kind $kind")
    }
}
