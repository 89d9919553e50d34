/*
 * Converts NDEcocuteDashboardInfo to and from a JSON object with the keys uuid, name, onlineStatus
 * and info. Each value is handed to an adapter taken from Moshi once, at construction. Reading
 * requires the first three keys and leaves info optional, and writing names all four in the same
 * order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import util.StringFormatter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice

/**
 * JSON Adapter for [NDEcocuteDashboardInfo]
 */
class NDEcocuteDashboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDEcocuteDashboardInfo>() {

    /**
     * Positions in this list are the case numbers that selectName returns in fromJson.
     */
    private val options = JsonReader.Options.of("uuid", "name", "onlineStatus", "info")

    /**
     * Shared by uuid and name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val onlineStatusAdapter = moshi.adapter<NDDevice.OnlineStatus>(
        NDDevice.OnlineStatus::class.java,
        emptySet(),
        "onlineStatus"
    )
    private val nullableInfoAdapter = moshi.adapter<NDEcocuteDashboardInfo.Info?>(
        NDEcocuteDashboardInfo.Info::class.java,
        emptySet(),
        "info"
    )

    override fun fromJson(reader: JsonReader): NDEcocuteDashboardInfo {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var info: NDEcocuteDashboardInfo.Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once, while an absent key is
                // caught only after the object closes.
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // Info may be null or absent, and both cases leave info null.
                3 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"uuid":"a","name":"b"} reaches this point with onlineStatus still null and
        // throws a missing-property error naming onlineStatus.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (onlineStatus == null) {
            throw Util.missingProperty("onlineStatus", "onlineStatus", reader)
        }

        return NDEcocuteDashboardInfo(
            uuid,
            name,
            onlineStatus,
            info
        )
    }

    /**
     * Throws on a null value instead of writing JSON null, so callers that need null output must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: NDEcocuteDashboardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value.onlineStatus)
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String {
        return StringFormatter.format(44, "GeneratedJsonAdapter(NDEcocuteDashboardInfo)")
    }
}
