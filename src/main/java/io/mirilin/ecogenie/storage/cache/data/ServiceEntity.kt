package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * The store's services, as last fetched.
 */
@Entity(tableName = "service")
data class ServiceEntity(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "summary") val summary: String,
    @ColumnInfo(name = "status") val status: NDServiceV2.EnabledState,
    @ColumnInfo(name = "activate_page_url") val activatePageUrl: String?,
    @ColumnInfo(name = "activate_description") val activateDescription: String?,
    @ColumnInfo(name = "is_redirected") val isRedirected: Boolean?,
    @ColumnInfo(name = "permissions") val permissions: NDServicePermissions,
)
