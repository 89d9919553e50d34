/*
 * Does for the `service` table what MyServiceDao_Impl does for `my_service`: the same nine
 * columns, the same binding of nullable fields and status text, and the same transactional insert
 * and clear through Room's performSuspending.
 */
package cachedao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.cache.query.CachedQueryTask
import serviceconverters.JsonConverters
import io.mirilin.ecogenie.storage.cache.data.ServiceEntity
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import serviceconverters.EnabledStateConverter

class ServiceDao_Impl(val db: RoomDatabase) : ServiceDao {
    override val insertAdapter = object : EntityInsertAdapter<ServiceEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `service` (`uuid`,`name`,`icon`,`summary`,`status`,`activate_page_url`,`activate_description`,`is_redirected`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes 1 to 9 follow the column list of createQuery, so the two must change
        // together.
        override fun bind(statement: SQLiteStatement, entity: ServiceEntity) {
            statement.bindText(1, entity.uuid)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.icon)
            statement.bindText(4, entity.summary)
            // The status name written here is what parseState later turns back with
            // EnabledStateConverter.toState.
            statement.bindText(5, EnabledStateConverter.toName(entity.status))
            val activatePageUrl = entity.activatePageUrl
            if (activatePageUrl == null) statement.bindNull(6) else statement.bindText(6, activatePageUrl)
            val activateDescription = entity.activateDescription
            if (activateDescription == null) statement.bindNull(7) else statement.bindText(7, activateDescription)
            val redirected = entity.isRedirected
            // isRedirected binds NULL when null, 1 when true and 0 when false.
            if (redirected == null) statement.bindNull(8) else statement.bindLong(8, if (redirected) 1L else 0L)
            val permissions = JsonConverters.permissionsToJson(entity.permissions)
            // permissionsToJson may return null, and then the column stores NULL instead of text.
            if (permissions == null) statement.bindNull(9) else statement.bindText(9, permissions)
        }
    }

    override fun parseState(value: String): NDServiceV2.EnabledState = EnabledStateConverter.toState(value)

    override suspend fun insert(services: List<ServiceEntity>) {
        // Runs as a writable transaction (false, true) over a new ArrayList copy of the caller's
        // list.
        performSuspending(db, false, true, CachedQueryTask(24, this, ArrayList(services)))
    }

    override suspend fun clearData() {
        // Deletes every row in one write transaction; an already empty table is left as it is.
        performSuspending(db, false, true) { it.execSQL("DELETE FROM service") }
    }
}
