/*
 * Reads and writes NDAccessory JSON field by field. Decoding accepts the five known fields in any
 * order and keeps the attributes value as raw JSON text. Only after the whole object is read does
 * it ask AccessoryInfo to decode that text for the model. Encoding mirrors this by writing the
 * text AccessoryInfo produces. The string, model and online-status adapters are looked up once,
 * when the adapter is built.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * JSON Adapter for [NDAccessory]. The attributes are decoded with the class of the accessory's
 * model, the same one the `accessory` table uses; a model without one fails as a missing
 * "attributes".
 */
class NDAccessoryJsonAdapter(moshi: Moshi) : JsonAdapter<NDAccessory<*>>() {
    /**
     * selectName returns indexes 0 to 4 in this order, so the when branches must stay in step with
     * it. Names not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "model", "onlineStatus", "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val modelAdapter: JsonAdapter<NDDeviceModel> = moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    /**
     * OnlineStatus implements neither WithSerializedName nor SerializedEnum, so this is Moshi's
     * standard enum adapter, which reads constants by name (e.g. "ONLINE") rather than by status
     * number.
     */
    private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
        moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

    override fun toString(): String = "GeneratedJsonAdapter(NDAccessory)"

    override fun fromJson(reader: JsonReader): NDAccessory<*> {
        var uuid: String? = null
        var name: String? = null
        var model: NDDeviceModel? = null
        var onlineStatus: NDDevice.OnlineStatus? = null
        var attributes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit JSON null throws
                // unexpectedNull, while an absent key throws missingProperty after the loop.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> model = modelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                3 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
                // Kept as text until the model is known.
                4 -> attributes = reader.nextSource().use { it.readUtf8() }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the cloud are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // model is checked before the other fields because the attributes cannot be decoded
        // without it. If attributes was absent, its text is still null when handed to
        // getAttribute.
        val _model = model ?: throw Util.missingProperty("model", "model", reader)
        return NDAccessory(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            model = _model,
            onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus", reader),
            attributes = AccessoryInfo.getAttribute<DeviceAttrs>(_model, attributes)
                ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDAccessory<*>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.name("onlineStatus")
        onlineStatusAdapter.toJson(writer, value_.onlineStatus)
        writer.name("attributes")
        // valueSink writes the text without quoting or escaping, so it must already be one
        // complete JSON value.
        writer.valueSink().use { it.writeUtf8(AccessoryInfo.encodeAttribute(value_.model, value_.attributes)) }
        writer.endObject()
    }
}
