package tasks

/** A finished asynchronous task: its [result] or the [exception] that failed it. */
class PendingTask(val result: Any?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null
}
