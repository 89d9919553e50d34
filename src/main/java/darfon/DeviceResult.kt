package darfon

import android.content.Context
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo

/** A Darfon device and the rows its detail list shows: its name and online status. */
class DeviceResult(context: Context, val accessory: AccessoryInfo) {
    val items: List<String> = listOf(accessory.name, accessory.onlineStatus.name)
}
