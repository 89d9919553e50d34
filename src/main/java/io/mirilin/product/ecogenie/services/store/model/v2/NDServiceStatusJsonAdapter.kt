/*
 * Reads and writes NDServiceStatus as a JSON object with the keys uuid and status. fromJson walks
 * the object once, keeps each known key in a nullable local, and builds the status only after
 * endObject. toJson writes both keys in a fixed order through the same two delegate adapters taken
 * from the given Moshi.
 */
package io.mirilin.product.ecogenie.services.store.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts instances of NDServiceStatus to JSON and back. */
class NDServiceStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDServiceStatus>() {
    /**
     * selectName returns the position in this list, 0 for uuid and 1 for status, and -1 for any
     * other key. If a key repeats, its last value is kept.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val enabledStateAdapter: JsonAdapter<NDServiceV2.EnabledState> =
        moshi.adapter(NDServiceV2.EnabledState::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): NDServiceStatus {
        var uuid: String? = null
        var status: NDServiceV2.EnabledState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once, but a key that never appears throws
                // only at the constructor call. For {"uuid":"a"} the object is read to its end
                // before status fails.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 -> status = enabledStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NDServiceStatus(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDServiceStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("status")
        enabledStateAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDServiceStatus)"
}
