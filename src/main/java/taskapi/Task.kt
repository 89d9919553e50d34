package taskapi

import java.util.concurrent.Executor

/** An asynchronous result: [resultValue] once [complete], or the [failure], or [canceled]. */
class Task<T>(
    val complete: Boolean = false,
    val canceled: Boolean = false,
    val failure: Exception? = null,
    val resultValue: T? = null,
) {
    val lock = Any()

    /** Runs [continuation] on [executor] with this task's result, giving the task it returns. */
    fun continueWithTask(executor: Executor, continuation: TaskContinuation): Task<*> {
        var next: Task<*>? = null
        executor.execute { next = continuation.combineTasks(resultValue) }
        return next ?: Task<Any?>()
    }

    companion object {
        fun <T> forResult(value: T): Task<T> = Task(complete = true, resultValue = value)
    }
}
