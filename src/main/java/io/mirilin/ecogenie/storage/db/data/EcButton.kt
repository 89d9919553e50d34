package io.mirilin.ecogenie.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An ECHONET Lite button of a gateway.
 */
@Entity(tableName = "ec_buttons")
data class EcButton(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "host_uuid") val gatewayUuid: String,
    @ColumnInfo(name = "ec_button_name") val ecButtonName: String,
    @ColumnInfo(name = "ec_button_id") val ecButtonId: String,
)
