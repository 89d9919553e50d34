package mapper

/** Maps one value to another. */
fun interface ValueMapper {
    fun map(value: Any?): Any?
}
