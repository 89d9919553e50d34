/*
 * Converts NDEcocuteControlConfig to and from a JSON object with the optional keys
 * autoWaterHeatingMode and bathAutoMode, using enum adapters taken from the Moshi instance.
 * fromJson uses a bit mask to track which keys it has seen, so a key left out gets the constructor
 * default instead of being forced to a value. Unknown keys are skipped. toJson writes the two
 * properties in a fixed order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControls.BathAutoMode
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControls.WaterHeatingMode
import java.lang.reflect.Constructor

class NDEcocuteControlConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NDEcocuteControlConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "autoWaterHeatingMode", "bathAutoMode"
    )

    private val nullableWaterHeatingModeAdapter:
            JsonAdapter<WaterHeatingMode?> = moshi.adapter(
        WaterHeatingMode::class.java,
        emptySet(),
        "autoWaterHeatingMode"
    )

    private val nullableBathAutoModeAdapter: JsonAdapter<BathAutoMode?> = moshi.adapter(
        BathAutoMode::class.java, emptySet(),
        "bathAutoMode"
    )

    @Volatile
    private var constructorRef: Constructor<NDEcocuteControlConfig>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NDEcocuteControlConfig)"
    }

    override fun fromJson(reader: JsonReader): NDEcocuteControlConfig {
        var autoWaterHeatingMode: WaterHeatingMode? = null
        var bathAutoMode: BathAutoMode? = null
        // Bit 0 stands for autoWaterHeatingMode and bit 1 for bathAutoMode. A bit is cleared when
        // its key is read, even with a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    autoWaterHeatingMode = nullableWaterHeatingModeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    bathAutoMode = nullableBathAutoModeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means both keys appeared, so the plain
        // constructor gets both values as read.
        if (mask0 == -4) {
            return NDEcocuteControlConfig(
                autoWaterHeatingMode = autoWaterHeatingMode,
                bathAutoMode = bathAutoMode
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = NDEcocuteControlConfig::class.java.getDeclaredConstructor(
                    WaterHeatingMode::class.java, BathAutoMode::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // Example: an object holding only bathAutoMode leaves mask0 = -3 with bit 0 still set.
            // autoWaterHeatingMode then takes its constructor default, null, while bathAutoMode is
            // the value read.
            return constructorRef.newInstance(autoWaterHeatingMode, bathAutoMode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NDEcocuteControlConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("autoWaterHeatingMode")
        nullableWaterHeatingModeAdapter.toJson(writer, value_.autoWaterHeatingMode)
        writer.name("bathAutoMode")
        nullableBathAutoModeAdapter.toJson(writer, value_.bathAutoMode)
        writer.endObject()
    }
}
