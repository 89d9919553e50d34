/*
 * Converts the dealer overview, an object with a single gateways array, to and from JSON. The list
 * adapter that Moshi resolves for List<Dealers.Gateway> reads and writes the array elements.
 * fromJson requires the gateways name with a non-null value and skips any other name.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Converts instances of Dealers to JSON and back. */
class DealersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Dealers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gateways")

    /**
     * The parameterized List type carries the element class Dealers.Gateway, which erasure would
     * otherwise lose, so Moshi can pick the matching element adapter.
     */
    private val listOfGatewayAdapter: JsonAdapter<List<Dealers.Gateway>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Dealers.Gateway::class.java),
            emptySet(), "gateways")

    override fun fromJson(reader: JsonReader): Dealers {
        var gateways: List<Dealers.Gateway>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, while [] gives an empty list of gateways.
                0 -> gateways = listOfGatewayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gateways", "gateways", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no gateways name was read, as in {}, this throws missingProperty after the object is
        // closed.
        return Dealers(
            gateways = gateways ?: throw Util.missingProperty("gateways", "gateways", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dealers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateways")
        listOfGatewayAdapter.toJson(writer, value_.gateways)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Dealers)"
}
