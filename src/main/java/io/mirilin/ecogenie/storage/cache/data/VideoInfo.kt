package io.mirilin.ecogenie.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * A camera video; the trigger model is stored by its constant name.
 */
@Entity(tableName = "video", primaryKeys = ["host_uuid", "camera_uuid", "video_id"])
data class VideoInfo(
    @ColumnInfo(name = "host_uuid") val hostUuid: String,
    @ColumnInfo(name = "camera_uuid") val cameraUuid: String,
    @ColumnInfo(name = "video_id") val videoId: String,
    @ColumnInfo(name = "video_url") val videoUrl: String?,
    @ColumnInfo(name = "thumbnail_url") val thumbnailUrl: String?,
    @ColumnInfo(name = "upload_at") val uploadAt: Long,
    @ColumnInfo(name = "trigger_device_uuid") val triggerDeviceUuid: String,
    @ColumnInfo(name = "trigger_device_model") val triggerDeviceModel: NDDeviceModel,
    @ColumnInfo(name = "trigger_device_name") val triggerDeviceName: String,
)
