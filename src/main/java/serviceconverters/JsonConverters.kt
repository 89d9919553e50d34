/*
 * Turns string lists and service permissions into JSON and back through Moshi adapters built once
 * for the object; a null value passes through as null.
 */
package serviceconverters

import androidx.room.TypeConverter
import com.squareup.moshi.Types
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions

/**
 * The cache database's JSON column converters: string lists and service permissions.
 */
object JsonConverters {
    /**
     * The parameterized type tells Moshi that the list holds Strings.
     */
    private val listAdapter =
        EcogenieMoshiProvider.moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    private val permissionsAdapter = EcogenieMoshiProvider.moshi.adapter(NDServicePermissions::class.java)

    @TypeConverter
    fun toJson(list: List<String>?): String? = list?.let { listAdapter.toJson(it) }

    /**
     * fromJson throws on malformed JSON rather than giving null.
     */
    @TypeConverter
    fun parseList(json: String?): List<String>? = json?.let { listAdapter.fromJson(it) }

    @TypeConverter
    fun permissionsToJson(permissions: NDServicePermissions?): String? =
        permissions?.let { permissionsAdapter.toJson(it) }

    @TypeConverter
    fun toPermissions(json: String?): NDServicePermissions? = json?.let { permissionsAdapter.fromJson(it) }

    /**
     * Gives the same result as toPermissions but is not marked as a Room converter.
     */
    fun parsePermissions(json: String?): NDServicePermissions? = toPermissions(json)
}
