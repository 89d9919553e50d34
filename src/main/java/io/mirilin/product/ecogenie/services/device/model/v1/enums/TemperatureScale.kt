package io.mirilin.product.ecogenie.services.device.model.v1.enums

/**
 * Temperature unit of a thermo device; the picker index is the ordinal, so CELSIUS stays first.
 */
enum class TemperatureScale(val sign: String) {
    CELSIUS("°C"),
    FAHRENHEIT("°F"),
}
