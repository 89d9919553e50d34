/*
 * Shows that FlowAdapter's emitted values depend on its source: an array gives its elements in
 * order, a null source gives one null item, and a Flow gives its own values.
 */
package app.ui.dialogs

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowAdapterTest {

    @Test
    fun emitsTheArraysItemsTheSourceItselfOrTheWrappedFlow() = runBlocking {
        assertEquals(listOf<Any?>(1, "two"), FlowAdapter(arrayOf<Any?>(1, "two"), 1).toList())
        assertEquals(listOf<Any?>(null), FlowAdapter(null, 2).toList())
        assertEquals(listOf<Any?>("a", "b"), FlowAdapter(flowOf("a", "b"), 3).toList())
    }
}
