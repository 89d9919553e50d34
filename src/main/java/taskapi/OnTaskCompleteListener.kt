package taskapi

/** Told when a task is done with, to cancel what is pending for it. */
interface OnTaskCompleteListener {
    fun cancelTask(task: Task<*>)
}
