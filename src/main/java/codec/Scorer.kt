package codec

/** Scores an item; higher is better. */
fun interface Scorer {
    fun score(item: Any?): Int
}
