package combine

import Z0.n_2

/** The results of [tasks], in their order, once they have all succeeded. */
class TasksCombiner(private val tasks: List<n_2<*>>) : (n_2<*>) -> List<Any?> {
    override fun invoke(all: n_2<*>): List<Any?> = tasks.map { it.h() }
}
