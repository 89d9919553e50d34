package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceCategory
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceInfo
import io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * One service's detail page, in the language it was fetched in.
 */
@Entity(tableName = "service_detail")
data class ServiceDetailEntity(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "status") val status: NDServiceV2.EnabledState,
    @ColumnInfo(name = "activate_page_url") val activatePageUrl: String?,
    @ColumnInfo(name = "activate_description") val activateDescription: String?,
    @ColumnInfo(name = "is_redirected") val isRedirected: Boolean?,
    @ColumnInfo(name = "thumbnails") val thumbnails: List<String>,
    @ColumnInfo(name = "images") val images: List<String>,
    @ColumnInfo(name = "permissions") val permissions: NDServicePermissions,
    @ColumnInfo(name = "info") val info: NDServiceInfo?,
    @ColumnInfo(name = "category") val category: NDServiceCategory?,
    @ColumnInfo(name = "language") val language: String,
    @ColumnInfo(name = "privacy") val privacy: String?,
    @ColumnInfo(name = "faq") val faq: String?,
)
