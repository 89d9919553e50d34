package location

/** A location a device can be placed at: its [id] and [name]. */
data class LocationOption(val id: String, val name: String)
