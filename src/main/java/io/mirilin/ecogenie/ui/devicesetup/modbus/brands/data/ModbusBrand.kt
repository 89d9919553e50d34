package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data

/** A maker of Modbus devices. */
class ModbusBrand(val name: String)
