/*
 * Moshi adapter that converts NDTaipowerMeterUpdateConfig to and from a JSON object carrying only
 * the name key. The constructor must build the key options and the string adapter before fromJson
 * or toJson run. fromJson skips every other key, and toJson writes nothing but name.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NDTaipowerMeterUpdateConfigJsonAdapter : JsonAdapter<NDTaipowerMeterUpdateConfig> {

    constructor(moshi: Moshi) : super() {
        options = JsonReader.Options.of("name")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
    }

    @Volatile
    private var constructorRef: Constructor<NDTaipowerMeterUpdateConfig>? = null

    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("NDTaipowerMeterUpdateConfig").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NDTaipowerMeterUpdateConfig {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Index 0 is the only option, name; if the key appears twice, the later value
                // overwrites the earlier one.
                0 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing or null name makes this cast throw; hostUuid is never read, so the constructor
        // default of an empty string applies.
        return NDTaipowerMeterUpdateConfig(name = name as String)
    }

    override fun toJson(writer: JsonWriter, value_: NDTaipowerMeterUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
