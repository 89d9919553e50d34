/*
 * Reads and writes one control log entry as a JSON object with seven names. fromJson copies each
 * name into a nullable local in whatever order the names arrive, and builds the ControlLog only
 * after the object is closed. type, time, scope and value must be present and non-null.
 * programName, serviceName and organizationName may be absent or null. toJson writes all seven
 * names in a fixed order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.control

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts instances of DeviceControlLog.ControlLog to JSON and back. */
class DeviceControlLog_ControlLogJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceControlLog.ControlLog>() {
    /**
     * The position of each name in this list is the branch number that selectName returns below,
     * so this list and the when branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "time", "scope",
        "value", "programName", "serviceName", "organizationName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * One adapter serves time, and the stringAdapter above serves all four required string fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "programName")

    override fun fromJson(reader: JsonReader): DeviceControlLog.ControlLog {
        var type: String? = null
        var time: Long? = null
        var scope: String? = null
        var value_: String? = null
        var programName: String? = null
        var serviceName: String? = null
        var organizationName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws unexpectedNull at once. An absent field
                // is only caught later by missingProperty, after the loop ends.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                2 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope",
                        "scope", reader)
                3 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                // An optional field stays null both when its name is absent and when its value is
                // null. A repeated name overwrites the earlier value.
                4 -> programName = nullableStringAdapter.fromJson(reader)
                5 -> serviceName = nullableStringAdapter.fromJson(reader)
                6 -> organizationName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the unknown name and skipValue drops
                    // its whole value, nested content included, so the next hasNext sees the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        // This runs before the checks for missing fields, so the whole object has been consumed
        // before any missingProperty error is raised.
        reader.endObject()
        // Example: for {"type":"on","time":5,"scope":"s"} the loop ends with value_ still null, so
        // building the result throws missingProperty for value.
        return DeviceControlLog.ControlLog(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            programName = programName,
            serviceName = serviceName,
            organizationName = organizationName,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceControlLog.ControlLog?) {
        if (value_ == null) {
            // A null entry cannot be written as a JSON null here; callers that need that must wrap
            // the adapter as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("programName")
        // The three optional fields are written even when they are null, so the output always
        // carries all seven names.
        nullableStringAdapter.toJson(writer, value_.programName)
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.name("organizationName")
        nullableStringAdapter.toJson(writer, value_.organizationName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceControlLog.ControlLog)"
}
