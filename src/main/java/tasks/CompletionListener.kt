package tasks

/** Told when a task finishes. */
fun interface CompletionListener {
    fun onComplete(task: PendingTask)
}
