/*
 * Moshi adapter that converts DeviceControlLog to and from JSON with the keys controlLogs and
 * next. fromJson tracks which defaulted parameters were present in a bit mask. It then calls the
 * primary constructor directly or calls the defaults-aware constructor through reflection. toJson
 * always writes both keys in a fixed order.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.control

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceControlLogJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControlLog>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "controlLogs",
        "next",
    )
    private val listOfControlLogAdapter: JsonAdapter<List<DeviceControlLog.ControlLog>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceControlLog.ControlLog::class.java,
            ),
            emptySet(),
            "controlLogs",
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "next",
    )

    /**
     * Filled lazily by the first fromJson call that reaches the defaults branch, then reused by
     * later calls.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceControlLog>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceControlLog)"

    override fun fromJson(reader: JsonReader): DeviceControlLog {
        var controlLogs: List<DeviceControlLog.ControlLog>? = null
        var next: String? = null
        // Each set bit marks a constructor parameter that should take its Kotlin default; all bits
        // start set, and only bit 1 (next) can be cleared.
        var mask_0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null list is rejected here, whereas an absent controlLogs key
                // is caught after the loop.
                0 -> controlLogs = listOfControlLogAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "controlLogs",
                        "controlLogs",
                        reader,
                    )
                1 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 (value 2) turns -1 into -3, recording that next came from the
                    // JSON, even when its value is null.
                    mask_0 = mask_0 and -3
                }
            }
        }
        reader.endObject()

        // Example: {"controlLogs":[],"next":null} leaves the mask at -3, so this branch runs;
        // {"controlLogs":[]} leaves it at -1, and next falls back to its default.
        return if (mask_0 == -3) {
            val controlLogs_ = controlLogs
                ?: throw Util.missingProperty("controlLogs", "controlLogs", reader)
            DeviceControlLog(
                controlLogs = controlLogs_,
                next = next,
            )
        } else {
            // The constructor signature is (List, String, int mask, marker), and the mask tells it
            // which arguments to replace with their defaults.
            val localConstructor = constructorRef
                ?: DeviceControlLog::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            val controlLogs_ = controlLogs
                ?: throw Util.missingProperty("controlLogs", "controlLogs", reader)
            // The trailing null fills the marker parameter, which exists only to set this
            // constructor apart from the primary one.
            localConstructor.newInstance(
                controlLogs_,
                next,
                mask_0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceControlLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlLogs")
        listOfControlLogAdapter.toJson(writer, value_.controlLogs)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
