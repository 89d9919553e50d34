/*
 * Supplies Room with the insert statement for service_detail rows and binds one
 * ServiceDetailEntity into its sixteen placeholders. Because of INSERT OR REPLACE, a row that
 * clashes with an existing unique key replaces the old row instead of failing. Plain fields bind
 * directly, and nullable ones bind NULL when absent. The status enum is stored as its name text,
 * and a nullable Boolean becomes 1, 0 or NULL. List and object fields are turned into JSON strings
 * before binding.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import serviceconverters.JsonConverters
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceCategory
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceInfo
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

@Suppress("SpellCheckingInspection")
class ServiceDetailInsertAdapter(val database: CachedDatabase) :
    EntityInsertAdapter<ServiceDetailEntity>() {

    /**
     * The column order here must match the bind indexes: column 1 is uuid and column 16 is faq.
     * Adding a column means adding a name, a placeholder and a bind call together.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `service_detail` " +
            "(`uuid`,`name`,`icon`,`description`,`status`," +
            "`activate_page_url`,`activate_description`,`is_redirected`," +
            "`thumbnails`,`images`,`permissions`,`info`," +
            "`category`,`language`,`privacy`,`faq`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, value: ServiceDetailEntity) {
        statement.bindText(1, value.uuid)
        statement.bindText(2, value.name)
        statement.bindText(3, value.icon)
        statement.bindText(4, value.description)
        // This when lists every EnabledState value and has no else, so a new enum constant stops
        // compilation until it is given a stored string here.
        statement.bindText(
            5,
            when (value.status) {
                NDServiceV2.EnabledState.UNSUBSCRIBED -> "UNSUBSCRIBED"
                NDServiceV2.EnabledState.DISABLED -> "DISABLED"
                NDServiceV2.EnabledState.WAITING -> "WAITING"
                NDServiceV2.EnabledState.ENABLED -> "ENABLED"
            },
        )
        val activatePageUrl = value.activatePageUrl
        if (activatePageUrl == null) statement.bindNull(6) else statement.bindText(6, activatePageUrl)
        val activateDescription = value.activateDescription
        if (activateDescription == null) statement.bindNull(7) else statement.bindText(7, activateDescription)
        val redirected = value.isRedirected
        // isRedirected is stored as an integer: true binds 1, false binds 0 and null binds NULL.
        when (redirected) {
            null -> statement.bindNull(8)
            else -> statement.bindLong(8, if (redirected) 1L else 0L)
        }
        val thumbnails = JsonConverters.toJson(value.thumbnails)
        if (thumbnails == null) statement.bindNull(9) else statement.bindText(9, thumbnails)
        val images = JsonConverters.toJson(value.images)
        if (images == null) statement.bindNull(10) else statement.bindText(10, images)
        val permissions = JsonConverters.permissionsToJson(value.permissions)
        if (permissions == null) statement.bindNull(11) else statement.bindText(11, permissions)
        statement.run {
            // A missing info binds NULL and leaves the run block early. If Moshi serialization
            // throws, the stack trace is printed and NULL is stored instead, so the insert still
            // goes ahead.
            val info = value.info ?: return@run bindNull(12)
            val json: String? = try { EcogenieMoshiProvider.moshi.adapter(NDServiceInfo::class.java).toJson(info) } catch (e: Exception) { e.printStackTrace(); null }
            if (json == null) bindNull(12) else bindText(12, json)
        }
        statement.run {
            val category = value.category ?: return@run bindNull(13)
            val json: String? = try { EcogenieMoshiProvider.moshi.adapter(NDServiceCategory::class.java).toJson(category) } catch (e: Exception) { e.printStackTrace(); null }
            if (json == null) bindNull(13) else bindText(13, json)
        }
        statement.bindText(14, value.language)
        val privacy = value.privacy
        if (privacy == null) statement.bindNull(15) else statement.bindText(15, privacy)
        val faq = value.faq
        if (faq == null) statement.bindNull(16) else statement.bindText(16, faq)
    }
}
