package collectors

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to [collector]; [kind] names the flow it collects for. */
class FlowCollectorAdapter(private val collector: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
