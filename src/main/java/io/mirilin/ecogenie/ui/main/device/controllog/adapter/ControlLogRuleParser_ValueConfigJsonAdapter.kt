/*
 * Reads and writes ValueConfig JSON objects for Moshi, including objects where some optional keys
 * are absent. fromJson reads keys in any order into locals and clears a bit in mask for each
 * optional key it sees. After the object ends, the mask decides between two paths. Either the
 * constructor is called directly, or Kotlin's synthetic defaults constructor is invoked by
 * reflection so that absent keys take their declared defaults. That constructor is looked up once
 * and kept in constructorRef.
 */
package io.mirilin.ecogenie.ui.main.device.controllog.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Converts instances of ValueConfig to JSON and back. */
class ControlLogRuleParser_ValueConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ControlLogRuleParser.ValueConfig>() {
    /**
     * Indices 0 to 4 select the branches in fromJson. Indices 2, 3 and 4 match mask bits 2, 3 and
     * 4.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("type", "keyCode", "keyCodeParams",
            "valuePassToKeyCodeParams", "valueMappingKeyCode")

    /**
     * One non-null String adapter serves both type and keyCode.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Also reused for valueMappingKeyCode.
     */
    @JvmField
    val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "keyCodeParams")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "valuePassToKeyCodeParams")

    /**
     * Volatile, so a constructor stored by one thread is seen by others. Two first calls may both
     * look it up and store the same result.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<ControlLogRuleParser.ValueConfig>? = null

    override fun fromJson(reader: JsonReader): ControlLogRuleParser.ValueConfig {
        reader.beginObject()
        // -1 has every bit set, and bit n stands for constructor parameter n. A bit still set
        // means that parameter was absent and should take its default.
        var mask = -1
        var type: String? = null
        var keyCode: String? = null
        var keyCodeParams: Map<String, String>? = null
        var valuePassToKeyCodeParams: String? = null
        var valueMappingKeyCode: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type and keyCode have no defaults, so a JSON null throws and their mask bits
                    // stay set.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }

                1 -> {
                    keyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyCode",
                            "keyCode", reader)
                }

                2 -> {
                    keyCodeParams = mapOfStringStringAdapter.fromJson(reader)
                    // 0xfffffffb is -1 with bit 2 cleared, marking keyCodeParams as present.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    valuePassToKeyCodeParams = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3. A JSON null here is read as null and still counts as present,
                    // which gives the same value as the default.
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    valueMappingKeyCode = mapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three optional keys appeared.
        // Example: an object with only type, keyCode and keyCodeParams leaves mask at 0xfffffffb.
        // The reflective path then runs, and parameters 3 and 4 take their defaults.
        if (mask == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ControlLogRuleParser.ValueConfig(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                keyCode = keyCode ?: throw Util.missingProperty("keyCode", "keyCode", reader),
                keyCodeParams = keyCodeParams,
                valuePassToKeyCodeParams = valuePassToKeyCodeParams,
                valueMappingKeyCode = valueMappingKeyCode)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ControlLogRuleParser.ValueConfig>? = constructorRef
            if (localConstructor == null) {
                // The parameter list is the five fields plus the int mask and the marker Kotlin
                // adds to defaults constructors. Any change to ValueConfig's fields must be
                // mirrored here, or the lookup fails.
                localConstructor =
                    ControlLogRuleParser.ValueConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, Map::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // A missing type or keyCode still throws before the call. The trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                keyCode ?: throw Util.missingProperty("keyCode", "keyCode", reader),
                keyCodeParams,
                valuePassToKeyCodeParams,
                valueMappingKeyCode,
                mask,
                null
            )
        }
    }

    /**
     * Every field is written, the optional ones included, in the order of options.
     */
    override fun toJson(writer: JsonWriter, value_: ControlLogRuleParser.ValueConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("keyCode")
        stringAdapter.toJson(writer, value_.keyCode)
        writer.name("keyCodeParams")
        mapOfStringStringAdapter.toJson(writer, value_.keyCodeParams)
        writer.name("valuePassToKeyCodeParams")
        nullableStringAdapter.toJson(writer, value_.valuePassToKeyCodeParams)
        writer.name("valueMappingKeyCode")
        mapOfStringStringAdapter.toJson(writer, value_.valueMappingKeyCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ControlLogRuleParser.ValueConfig)"
}
