package initializers

import app.signin.walkthrough.WalkThroughPageViewHolder

/** Builds a walkthrough page's value on first use; kind 9: the page index a holder starts at. */
class PageInitializer(private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        9 -> WalkThroughPageViewHolder.DEFAULT_INDEX
        else -> throw IllegalArgumentException("No page value of kind $kind")
    }
}
