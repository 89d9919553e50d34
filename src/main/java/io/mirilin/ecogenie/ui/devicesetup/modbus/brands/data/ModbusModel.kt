package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data

/** A Modbus device model; [brand] is its maker's name, filled in when it is picked. */
class ModbusModel(val name: String, var brand: String? = null)
