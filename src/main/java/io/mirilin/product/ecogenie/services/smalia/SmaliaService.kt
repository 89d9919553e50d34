package io.mirilin.product.ecogenie.services.smalia

import com.squareup.moshi.Types
import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse

/** The cloud's Smalia calls. */
class SmaliaService(private val handler: NDEcogenieHandler) {
    /** The Smalia devices behind the IR controllers [macs]: their names. */
    suspend fun getDevices(macs: List<String>): NDEcogenieResponse<List<String>> = handler.call(
        "GET", "v1/smalia/devices", Types.newParameterizedType(List::class.java, String::class.java),
        mapOf("macs" to macs.joinToString(",")),
    )
}
