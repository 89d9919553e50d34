/*
 * Reads and writes ControlItem JSON objects for Moshi. fromJson walks the object's keys once and
 * matches each against the options table. It hands each value to a String or ValueConfig adapter
 * taken from the Moshi instance at construction. toJson writes both fields in a fixed order.
 */
package io.mirilin.ecogenie.ui.main.device.controllog.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts instances of ControlItem to JSON and back. */
class ControlLogRuleParser_ControlItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ControlLogRuleParser.ControlItem>() {
    /**
     * Index order here fixes the branch numbers in fromJson: 0 is keyCode and 1 is value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyCode", "value")

    private val keyCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "keyCode")

    private val valueConfigAdapter: JsonAdapter<ControlLogRuleParser.ValueConfig> =
        moshi.adapter(ControlLogRuleParser.ValueConfig::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ControlLogRuleParser.ControlItem {
        reader.beginObject()
        var keyCode: String? = null
        var value_: ControlLogRuleParser.ValueConfig? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. For -1, the
            // name and value are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once rather than reaching the
                // missing-property check. A repeated key keeps the last value.
                0 -> keyCode = keyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyCode",
                        "keyCode", reader)
                1 -> value_ = valueConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared leave their local null, and the object fails with a
        // missing-property error naming the field.
        return ControlLogRuleParser.ControlItem(
            keyCode = keyCode ?: throw Util.missingProperty("keyCode", "keyCode", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null item is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ControlLogRuleParser.ControlItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyCode")
        keyCodeAdapter.toJson(writer, value_.keyCode)
        writer.name("value")
        valueConfigAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ControlLogRuleParser.ControlItem)"
}
