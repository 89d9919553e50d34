/*
 * Reads and writes a gateway as a JSON object with the names uuid, name and type. fromJson gathers
 * the names in any order into locals and builds NDGateway once the object ends. uuid and name must
 * be present and non-null, while type may be absent or null. toJson always writes all three names.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts instances of NDGateway to JSON and back. */
class NDGatewayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDGateway>() {
    /**
     * selectName returns these indexes, 0 to 2, and the branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): NDGateway {
        var uuid: String? = null
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                // An absent type and a JSON null type both end up as null.
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets extra fields from the cloud pass
                    // without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"uuid":"u1","type":"A"} reaches this point with name null, so missingProperty
        // throws for name.
        return NDGateway(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDGateway?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        // type is written even when it is null, so the output always contains all three names.
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDGateway)"
}
