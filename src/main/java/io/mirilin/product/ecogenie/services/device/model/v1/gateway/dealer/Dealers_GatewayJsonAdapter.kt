/*
 * Reads and writes one gateway of the dealer overview as a JSON object with seven names.
 * gatewayUuid, name and pid are required and non-null. The four dealer and date fields may be
 * absent or null. fromJson collects names in any order into locals and builds the Gateway after
 * the object ends, and toJson writes all seven names in a fixed order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts instances of Dealers.Gateway to JSON and back. */
class Dealers_GatewayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Dealers.Gateway>() {
    /**
     * Each name's position here is the number that selectName returns, so the when branches below
     * must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gatewayUuid", "name", "pid",
        "dealerId", "dealerName", "dealerRegisteredAt", "gatewayRegisteredAt")

    /**
     * This single adapter serves all three required string fields, and the nullable adapter below
     * serves the four optional ones.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "gatewayUuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dealerId")

    override fun fromJson(reader: JsonReader): Dealers.Gateway {
        var gatewayUuid: String? = null
        var name: String? = null
        var pid: String? = null
        var dealerId: String? = null
        var dealerName: String? = null
        var dealerRegisteredAt: String? = null
        var gatewayRegisteredAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails immediately through unexpectedNull, and
                // the rest of the object is not read.
                0 -> gatewayUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gatewayUuid", "gatewayUuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> pid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid",
                        reader)
                // The dealer fields stay null when the name is absent or null. The date fields are
                // read as plain strings, with no parsing.
                3 -> dealerId = nullableStringAdapter.fromJson(reader)
                4 -> dealerName = nullableStringAdapter.fromJson(reader)
                5 -> dealerRegisteredAt = nullableStringAdapter.fromJson(reader)
                6 -> gatewayRegisteredAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their whole values are skipped, so new fields from the
                    // cloud do not break reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"gatewayUuid":"g","name":"n"} reaches this point with pid null and throws
        // missingProperty for pid, even though the dealer fields are also missing.
        return Dealers.Gateway(
            gatewayUuid = gatewayUuid ?: throw Util.missingProperty("gatewayUuid", "gatewayUuid",
                reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
            dealerId = dealerId,
            dealerName = dealerName,
            dealerRegisteredAt = dealerRegisteredAt,
            gatewayRegisteredAt = gatewayRegisteredAt,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dealers.Gateway?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gatewayUuid")
        stringAdapter.toJson(writer, value_.gatewayUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pid")
        stringAdapter.toJson(writer, value_.pid)
        writer.name("dealerId")
        // The optional fields are written even when they are null, so the output always has all
        // seven names.
        nullableStringAdapter.toJson(writer, value_.dealerId)
        writer.name("dealerName")
        nullableStringAdapter.toJson(writer, value_.dealerName)
        writer.name("dealerRegisteredAt")
        nullableStringAdapter.toJson(writer, value_.dealerRegisteredAt)
        writer.name("gatewayRegisteredAt")
        nullableStringAdapter.toJson(writer, value_.gatewayRegisteredAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Dealers.Gateway)"
}
