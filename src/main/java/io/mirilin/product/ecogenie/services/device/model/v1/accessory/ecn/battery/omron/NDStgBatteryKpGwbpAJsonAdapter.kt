/*
 * Converts NDStgBatteryKpGwbpA to and from a JSON object with the keys uuid, name, onlineStatus
 * and attributes. Each value is handed to an adapter obtained from the Moshi instance passed in.
 * fromJson collects the four values in local variables while walking the object and builds the
 * result only after the closing brace, so the keys may come in any order. All four properties are
 * required and non-null, and toJson writes them back in a fixed order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs

class NDStgBatteryKpGwbpAJsonAdapter(moshi: Moshi) : JsonAdapter<NDStgBatteryKpGwbpA>() {
    /**
     * The index order here is what selectName returns, so the when branches in fromJson (0 uuid, 1
     * name, 2 onlineStatus, 3 attributes) must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "name", "onlineStatus", "attributes"
    )

    /**
     * Shared by uuid and name, which are both plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "uuid"
    )

    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    private val batteryKpGwbpAAttrsAdapter: JsonAdapter<BatteryKpGwbpAAttrs> =
        moshi.adapter(
            BatteryKpGwbpAAttrs::class.java,
            emptySet(), "attributes"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(NDStgBatteryKpGwbpA)"
    }

    override fun fromJson(reader: JsonReader): NDStgBatteryKpGwbpA {
        var uuid: String? = null
        var name: String? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: BatteryKpGwbpAAttrs? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An
            // explicit JSON null for any of these keys fails at once through unexpectedNull and is
            // not treated as absent.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid",
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )

                2 -> onlineStatus =
                    onlineStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onlineStatus",
                        "onlineStatus",
                        reader
                    )

                3 -> attributes =
                    batteryKpGwbpAAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes",
                        "attributes",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported here through
        // missingProperty after the whole object has been consumed.
        return NDStgBatteryKpGwbpA(
            uuid = uuid ?: throw Util.missingProperty(
                "uuid", "uuid", reader
            ),
            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            onlineStatus = onlineStatus ?: throw Util.missingProperty(
                "onlineStatus",
                "onlineStatus", reader
            ),
            attributes = attributes ?: throw Util.missingProperty(
                "attributes",
                "attributes", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDStgBatteryKpGwbpA?) {
        // Null has no object form here, so callers that must write null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        batteryKpGwbpAAttrsAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
