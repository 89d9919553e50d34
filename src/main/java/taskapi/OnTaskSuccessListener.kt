package taskapi

/** Told of a task's successful result. */
interface OnTaskSuccessListener {
    fun checkPendingTask(task: Any?)
}
