package combine

import tasks.CompletableTask

/** The results of [tasks], in their order, once they have all succeeded. */
class TasksCombiner(private val tasks: List<CompletableTask<*>>) : (CompletableTask<*>) -> List<Any?> {
    override fun invoke(all: CompletableTask<*>): List<Any?> = tasks.map { it.getResult() }
}
