package tasks

import java.util.concurrent.Executor

/** An executor that tasks hand their listeners to. */
class TaskExecutor(private val run: (Runnable) -> Unit) : Executor {
    override fun execute(command: Runnable) = run(command)

    companion object {
        /** Runs at once on the calling thread. */
        @JvmField
        val IMMEDIATE = TaskExecutor { it.run() }
    }
}
