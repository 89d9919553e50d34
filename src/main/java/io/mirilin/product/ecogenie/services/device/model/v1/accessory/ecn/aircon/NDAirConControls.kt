/*
 * Maps air-conditioner settings to the strings the cloud uses, and back again.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon

/** The values of an air conditioner's controls, as the cloud names them. */
class NDAirConControls {
    enum class OperationMode(val mode: String) {
        Auto("auto"), Cooling("cooling"), Heating("heating"), Dehumidifying("dehumidifying"), Fan("fan");

        companion object {
            /**
             * Exact, case-sensitive match on the string: "cooling" gives Cooling, while "Cooling"
             * or "cool" gives null.
             */
            fun fromMode(mode: String): OperationMode? = entries.firstOrNull { it.mode == mode }
        }
    }

    enum class PowerSavingMode { Saving, Normal }

    enum class AirFlowRate(val rate: String) {
        Auto("auto"), Level1("1"), Level2("2"), Level3("3"), Level4("4"), Level5("5");

        companion object {
            /**
             * Matches the string exactly: "3" gives Level3, "auto" gives Auto, and "6" gives null.
             */
            fun fromRate(rate: String): AirFlowRate? = entries.firstOrNull { it.rate == rate }
        }
    }
}
