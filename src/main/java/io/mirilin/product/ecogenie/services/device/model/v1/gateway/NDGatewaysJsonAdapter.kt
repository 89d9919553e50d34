/*
 * Reads and writes the wrapper for the user's gateway list: a JSON object whose one known name,
 * gateways, holds an array. The list adapter that Moshi supplies for List<NDGateway> handles the
 * array and each of its elements. fromJson skips unknown names, and it fails when gateways is null
 * or missing.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Converts instances of NDGateways to JSON and back. */
class NDGatewaysJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDGateways>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gateways")

    /**
     * Erasure prevents List::class alone from naming the element type, so the parameterized type
     * is built here to let Moshi find the element adapter for NDGateway.
     */
    private val listOfNDGatewayAdapter: JsonAdapter<List<NDGateway>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NDGateway::class.java), emptySet(),
            "gateways")

    override fun fromJson(reader: JsonReader): NDGateways {
        var gateways: List<NDGateway>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array throws, while an empty array yields an empty list.
                0 -> gateways = listOfNDGatewayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gateways", "gateways", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without gateways, such as {}, throws missingProperty instead of producing an
        // empty list.
        return NDGateways(
            gateways = gateways ?: throw Util.missingProperty("gateways", "gateways", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDGateways?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateways")
        listOfNDGatewayAdapter.toJson(writer, value_.gateways)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDGateways)"
}
