/*
 * Reads and writes NDEcocuteAssociationConfig as a JSON object with name, gatewayUuid, attributes,
 * model and service. Only name, gatewayUuid and attributes go through the constructor. model and
 * service are assigned to the built object afterwards and keep the object's own values when their
 * keys are absent. gatewayUuid and attributes are required, while name may be null or missing. A
 * bit mask records whether name was read, and that decides between calling the constructor
 * directly and reflectively calling the constructor form that applies Kotlin parameter defaults.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.enums.ConfigService
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import java.lang.reflect.Constructor

class NDEcocuteAssociationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NDEcocuteAssociationConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "gatewayUuid", "attributes", "model",
        "service"
    )

    /**
     * Declared nullable because name accepts a JSON null, unlike the gatewayUuid string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "gatewayUuid"
    )

    private val ecnAttrsAdapter: JsonAdapter<NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs> =
        moshi.adapter(
            NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs::class.java, emptySet(),
            "attributes"
        )

    private val deviceModelAdapter: JsonAdapter<NDDeviceModel> =
        moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    private val configServiceAdapter: JsonAdapter<ConfigService> =
        moshi.adapter(ConfigService::class.java, emptySet(), "service")

    @Volatile
    private var constructorRef: Constructor<NDEcocuteAssociationConfig>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NDEcocuteAssociationConfig)"
    }

    override fun fromJson(reader: JsonReader): NDEcocuteAssociationConfig {
        var name: String? = null
        var gatewayUuid: String? = null
        var attributes: NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs? = null
        var model: NDDeviceModel? = null
        var service: ConfigService? = null
        // Starts with every bit set, and bit 0 is cleared once name has been read, even when its
        // value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, which is the value tested after the loop.
                    mask0 = mask0 and 1.inv()
                }

                1 -> gatewayUuid =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gatewayUuid",
                        "gatewayUuid", reader
                    )

                2 -> attributes =
                    ecnAttrsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes",
                        "attributes", reader
                    )

                3 -> model = deviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model", "model",
                    reader
                )

                4 -> service =
                    configServiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "service", "service",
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
        // -2 means name was present, so the plain constructor is used with the value read. If name
        // never appeared, mask0 is still -1 and the else branch runs.
        if (mask0 == -2) {
            return NDEcocuteAssociationConfig(
                name = name,
                gatewayUuid = gatewayUuid ?: throw Util.missingProperty(
                    "gatewayUuid", "gatewayUuid",
                    reader
                ),
                attributes = attributes ?: throw Util.missingProperty(
                    "attributes", "attributes",
                    reader
                )
            ).also {
                // Keeps whatever model the constructor set when the key was absent. An explicit
                // null for model has already failed in the loop.
                it.model = model ?: it.model
                it.service = service ?: it.service
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Looks up the constructor form that takes the three arguments, an int mask and a
                // marker. Bit 0 set in the mask tells it to use name's default rather than the
                // null passed.
                constructorRef = NDEcocuteAssociationConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // Example: JSON with only gatewayUuid and attributes leaves mask0 = -1, so this call
            // receives name = null with bit 0 set, and the class default for name applies.
            return constructorRef.newInstance(
                name,
                gatewayUuid ?: throw Util.missingProperty(
                    "gatewayUuid", "gatewayUuid",
                    reader
                ),
                attributes ?: throw Util.missingProperty(
                    "attributes", "attributes",
                    reader
                ),
                mask0,
                null
            ).also {
                it.model = model ?: it.model
                it.service = service ?: it.service
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDEcocuteAssociationConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("gatewayUuid")
        stringAdapter.toJson(writer, value_.gatewayUuid)
        writer.name("attributes")
        ecnAttrsAdapter.toJson(writer, value_.attributes)
        writer.name("model")
        deviceModelAdapter.toJson(writer, value_.model)
        writer.name("service")
        configServiceAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
