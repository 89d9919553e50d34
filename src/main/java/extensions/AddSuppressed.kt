package extensions

/** Records [suppressed] on [error] as suppressed by it. */
fun addSuppressed(error: Throwable, suppressed: Throwable) {
    if (error !== suppressed) error.addSuppressed(suppressed)
}
