/*
 * Builds the shared Moshi with one extra factory for enums that implement WithSerializedName or
 * SerializedEnum, while every other type falls through to Moshi's standard adapters. Reading and
 * writing both go through serializedName, so a constant has the same JSON form in both directions.
 */
package io.mirilin.product.ecogenie.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import serialization.SerializedEnum
import serialization.WithSerializedName

/**
 * The one Moshi of the cloud client; the models' generated adapters are found by their names.
 * Enums that name their own JSON form ([WithSerializedName], [SerializedEnum]) are written by
 * that name.
 */
object EcogenieMoshiProvider {
    val moshi: Moshi = Moshi.Builder()
        .add(JsonAdapter.Factory { type, annotations, _ ->
            val rawType = Types.getRawType(type)
            // Returning null lets the next factory answer, so annotated uses and plain enums keep
            // Moshi's own handling. nullSafe makes a JSON null read as null.
            if (annotations.isNotEmpty() || !rawType.isEnum ||
                !(WithSerializedName::class.java.isAssignableFrom(rawType) || SerializedEnum::class.java.isAssignableFrom(rawType))
            ) {
                null
            } else {
                SerializedNameEnumAdapter(rawType.enumConstants.map { it as Enum<*> }).nullSafe()
            }
        })
        .build()

    /**
     * An enum that implements both interfaces uses WithSerializedName's name, because that branch
     * is checked first.
     */
    private fun serializedName(constant: Enum<*>): String = when (constant) {
        is WithSerializedName -> constant.serializedName
        is SerializedEnum -> constant.getSerializedName()
        else -> constant.name
    }

    private class SerializedNameEnumAdapter(private val constants: List<Enum<*>>) : JsonAdapter<Enum<*>>() {
        override fun fromJson(reader: JsonReader): Enum<*> {
            val value = reader.nextString()
            // Linear search. For OperationStatus the text "48" gives ON, and any unknown text
            // throws JsonDataException.
            return constants.firstOrNull { serializedName(it) == value }
                ?: throw JsonDataException("Unknown value $value at path ${reader.path}")
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            writer.value(value?.let { serializedName(it) })
        }
    }
}
