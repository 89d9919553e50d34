/*
 * Reads and writes NDServiceV2 as a JSON object with eight keys. fromJson walks the object once,
 * keeps each known key in a nullable local, skips unknown keys and builds the service after
 * endObject. toJson writes all eight keys in declaration order. uuid, name, icon, summary and
 * status are required and non-null. The other three may be null or absent, and both cases read as
 * null.
 */
package io.mirilin.product.ecogenie.services.store.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts instances of NDServiceV2 to JSON and back. The nullable keys may be absent. */
class NDServiceV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDServiceV2>() {
    /**
     * The order here fixes the indices in fromJson, from 0 for uuid to 7 for isRedirected.
     * Reordering these names without the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "icon",
        "summary", "status", "activatePageUrl", "activateDescription", "isRedirected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val enabledStateAdapter: JsonAdapter<NDServiceV2.EnabledState> =
        moshi.adapter(NDServiceV2.EnabledState::class.java, emptySet(), "status")

    /**
     * This is the same String adapter that stringAdapter uses. Here a JSON null passes into the
     * field, where stringAdapter's callers throw instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "activatePageUrl")

    /**
     * javaObjectType is java.lang.Boolean, so a null can be held. Boolean::class.java alone would
     * be the primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRedirected")

    override fun fromJson(reader: JsonReader): NDServiceV2 {
        var uuid: String? = null
        var name: String? = null
        var icon: String? = null
        var summary: String? = null
        var status: NDServiceV2.EnabledState? = null
        var activatePageUrl: String? = null
        var activateDescription: String? = null
        var isRedirected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                3 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
                        "summary", reader)
                4 -> status = enabledStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                // There is no null check, so an explicit null and a missing key both pass null to
                // the constructor, which is also the default value.
                5 -> activatePageUrl = nullableStringAdapter.fromJson(reader)
                6 -> activateDescription = nullableStringAdapter.fromJson(reader)
                7 -> isRedirected = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields fail only here, after the whole object is read. For example,
        // {"uuid":"a","name":"n","icon":"i","summary":"s"} reads fully and then fails on status.
        return NDServiceV2(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            activatePageUrl = activatePageUrl,
            activateDescription = activateDescription,
            isRedirected = isRedirected,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDServiceV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("status")
        enabledStateAdapter.toJson(writer, value_.status)
        writer.name("activatePageUrl")
        // Whether a null optional comes out as a key with a null value, or is left out, depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.activatePageUrl)
        writer.name("activateDescription")
        nullableStringAdapter.toJson(writer, value_.activateDescription)
        writer.name("isRedirected")
        nullableBooleanAdapter.toJson(writer, value_.isRedirected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NDServiceV2)"
}
