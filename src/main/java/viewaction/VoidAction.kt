package viewaction

/** An action of no arguments and no result. */
fun interface VoidAction {
    operator fun invoke()
}
