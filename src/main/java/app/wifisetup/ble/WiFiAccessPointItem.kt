package app.wifisetup.ble

import io.mirilin.product.ecogenie.socket.model.gdp.WiFiAccessPoint

/** A row of a Wi-Fi list: the [accessPoint] and the row's [viewType]. */
data class WiFiAccessPointItem(val accessPoint: WiFiAccessPoint, val viewType: Int)
