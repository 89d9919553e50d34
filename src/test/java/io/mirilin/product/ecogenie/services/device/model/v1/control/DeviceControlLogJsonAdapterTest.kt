/*
 * Checks the Moshi adapter for `DeviceControlLog`. A page must read its logs and its `next` key,
 * `next` must be null when absent, and a page without `controlLogs` must fail with
 * `JsonDataException`.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.control

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DeviceControlLogJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(DeviceControlLog::class.java)

    @Test
    fun readsAPageOfControlLogs() {
        val page = adapter.fromJson(
            """{"controlLogs":[{"type":"power","time":1700000000000,"scope":"bath","value":"on",
               "serviceName":"app"}],"next":"k"}""",
        )!!
        // The time literal needs a Long-typed field, since it exceeds Int range.
        assertEquals("k", page.next)
        val log = page.controlLogs.single()
        assertEquals(DeviceControlLog.ControlLog("power", 1700000000000, "bath", "on", serviceName = "app"), log)
        // An empty list with no `next` still parses, leaving `next` null.
        assertNull(adapter.fromJson("""{"controlLogs":[]}""")!!.next)
    }

    @Test(expected = JsonDataException::class)
    fun rejectsAPageWithoutControlLogs() {
        adapter.fromJson("""{"next":"k"}""")
    }
}
