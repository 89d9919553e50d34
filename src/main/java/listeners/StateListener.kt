package listeners

/** Told whether the page's state lets the user go on. */
interface StateListener {
    fun setNextButtonEnabled(enabled: Boolean)
}
