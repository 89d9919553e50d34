package blebrands

import io.mirilin.product.ecogenie.services.device.beep.BeepDBService

/** The BLE device brands, read from the cloud's device database. */
class BleBrandDataSource(private val bleDBService: BeepDBService)
