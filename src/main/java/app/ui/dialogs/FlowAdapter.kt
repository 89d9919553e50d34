/*
 * Exposes a source as a Flow whose collection depends on mode. Modes 0 and else forward an
 * existing flow through FlowCollectorAdapter, 1 emits array elements in order, and 2 emits the
 * source once.
 */
package app.ui.dialogs

import collectors.FlowCollectorAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import collectors.AppFlow

class FlowAdapter(private val source: Any?, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // Casts are unchecked, so a source of the wrong type fails at collect time.
            0 -> (source as AppFlow<Any?>).collect(FlowCollectorAdapter(collector, 5))
            // 배열의 요소를 차례로 방출
            1 -> for (element in source as Array<*>) collector.emit(element)
            // 단일 값 방출
            2 -> collector.emit(source)
            else -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 9))
        }
    }
}
