/*
 * Converts NDEcocuteDashboardInfo.Info to and from a JSON object in which every field is optional
 * and the isSetting property travels under the key loading. Reading collects values into locals,
 * then builds Info through its primary constructor. When status was never seen, it instead uses
 * the Kotlin default-arguments constructor, found by reflection and cached. A bit mask recorded
 * while reading tells the two cases apart. The key order in options, the case numbers and the mask
 * bit for status must therefore stay in step with Info's parameter order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import util.StringFormatter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.NDEcnControlStatus

import java.lang.reflect.Constructor

/**
 * JSON Adapter for [NDEcocuteDashboardInfo.Info]
 */
class NDEcocuteDashboardInfo_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDEcocuteDashboardInfo.Info>() {

    /**
     * Position 5, loading, is the JSON name of Info's isSetting property.
     */
    private val options = JsonReader.Options.of(
        "operationStatus",
        "autoWaterHeatingMode",
        "waterHeaterStatus",
        "waterTemperature",
        "bathAutoMode",
        "loading",
        "status",
        "generatedAt"
    )

    private val nullableOperationStatusAdapter = moshi.adapter<NDECNDeviceDashboardInfo.OperationStatus?>(
        NDECNDeviceDashboardInfo.OperationStatus::class.java,
        emptySet(),
        "operationStatus"
    )
    private val nullableWaterHeatingModeAdapter = moshi.adapter<NDEcocuteControls.WaterHeatingMode?>(
        NDEcocuteControls.WaterHeatingMode::class.java,
        emptySet(),
        "autoWaterHeatingMode"
    )
    private val nullableWaterHeaterStatusAdapter = moshi.adapter<NDEcocuteControls.WaterHeaterStatus?>(
        NDEcocuteControls.WaterHeaterStatus::class.java,
        emptySet(),
        "waterHeaterStatus"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "waterTemperature")
    private val nullableBathAutoModeAdapter = moshi.adapter<NDEcocuteControls.BathAutoMode?>(
        NDEcocuteControls.BathAutoMode::class.java,
        emptySet(),
        "bathAutoMode"
    )
    /**
     * javaObjectType selects the boxed type so that a JSON null fits, and the Long adapter below
     * does the same.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isSetting")
    private val nullableNDEcnControlStatusAdapter = moshi.adapter<NDEcnControlStatus?>(
        NDEcnControlStatus::class.java,
        emptySet(),
        "status"
    )
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "generatedAt")

    /**
     * Filled on first use; two threads may both look the constructor up, and either result is
     * stored.
     */
    @Volatile
    private var constructorRef: Constructor<NDEcocuteDashboardInfo.Info>? = null

    override fun fromJson(reader: JsonReader): NDEcocuteDashboardInfo.Info {
        var operationStatus: NDECNDeviceDashboardInfo.OperationStatus? = null
        var autoWaterHeatingMode: NDEcocuteControls.WaterHeatingMode? = null
        var waterHeaterStatus: NDEcocuteControls.WaterHeaterStatus? = null
        var waterTemperature: String? = null
        var bathAutoMode: NDEcocuteControls.BathAutoMode? = null
        var isSetting: Boolean? = null
        var status: NDEcnControlStatus? = null
        var generatedAt: Long? = null

        // With every bit set, every parameter that has a default still takes it. Only status,
        // parameter 6, has a default, so only bit 6 (0x40) is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> operationStatus = nullableOperationStatusAdapter.fromJson(reader)
                1 -> autoWaterHeatingMode = nullableWaterHeatingModeAdapter.fromJson(reader)
                2 -> waterHeaterStatus = nullableWaterHeaterStatusAdapter.fromJson(reader)
                3 -> waterTemperature = nullableStringAdapter.fromJson(reader)
                4 -> bathAutoMode = nullableBathAutoModeAdapter.fromJson(reader)
                5 -> isSetting = nullableBooleanAdapter.fromJson(reader)
                // A key present with JSON null still clears the bit, so status is then null by
                // input, not by default.
                6 -> {
                    status = nullableNDEcnControlStatusAdapter.fromJson(reader)
                    // Clear the default-value bit for 'status' in the mask
                    mask = mask and 0xffffffbf.toInt()
                }
                // generatedAt has no default, so reading it changes no mask bit.
                7 -> generatedAt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffbf is -1 with bit 6 cleared, meaning status was in the input and every argument
        // is known.
        if (mask == 0xffffffbf.toInt()) {
            return NDEcocuteDashboardInfo.Info(
                operationStatus,
                autoWaterHeatingMode,
                waterHeaterStatus,
                waterTemperature,
                bathAutoMode,
                isSetting,
                status,
                generatedAt
            )
        }

        // Reached when status was absent: the mask stays -1, so the default-arguments constructor
        // sees bit 6 set and substitutes the default null for status.
        var constructor = this.constructorRef
        if (constructor == null) {
            // The parameter list is Info's eight types, followed by the int mask and the marker
            // type that Kotlin appends to constructors with default arguments.
            constructor = NDEcocuteDashboardInfo.Info::class.java.getDeclaredConstructor(
                NDECNDeviceDashboardInfo.OperationStatus::class.java,
                NDEcocuteControls.WaterHeatingMode::class.java,
                NDEcocuteControls.WaterHeaterStatus::class.java,
                String::class.java,
                NDEcocuteControls.BathAutoMode::class.java,
                Boolean::class.javaObjectType,
                NDEcnControlStatus::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }

        // The trailing null fills the marker parameter. For an input of {}, every local is null
        // and the mask is -1, giving an Info whose fields are all null.
        return constructor.newInstance(
            operationStatus,
            autoWaterHeatingMode,
            waterHeaterStatus,
            waterTemperature,
            bathAutoMode,
            isSetting,
            status,
            generatedAt,
            mask,
            null
        )
    }

    /**
     * Writes all eight keys in parameter order, using loading for isSetting so that fromJson reads
     * it back.
     */
    override fun toJson(writer: JsonWriter, value: NDEcocuteDashboardInfo.Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("operationStatus")
        nullableOperationStatusAdapter.toJson(writer, value.operationStatus)
        writer.name("autoWaterHeatingMode")
        nullableWaterHeatingModeAdapter.toJson(writer, value.autoWaterHeatingMode)
        writer.name("waterHeaterStatus")
        nullableWaterHeaterStatusAdapter.toJson(writer, value.waterHeaterStatus)
        writer.name("waterTemperature")
        nullableStringAdapter.toJson(writer, value.waterTemperature)
        writer.name("bathAutoMode")
        nullableBathAutoModeAdapter.toJson(writer, value.bathAutoMode)
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value.isSetting)
        writer.name("status")
        nullableNDEcnControlStatusAdapter.toJson(writer, value.status)
        writer.name("generatedAt")
        nullableLongAdapter.toJson(writer, value.generatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return StringFormatter.format(49, "GeneratedJsonAdapter(NDEcocuteDashboardInfo.Info)")
    }
}
