package io.mirilin.ecogenie.usecase.brands

import modbusdevices.ModbusDeviceRepository

/** Lists the Modbus brands (kind 0) or the models of one (kind 1). */
class ModbusBrandUseCase(private val repository: ModbusDeviceRepository, private val kind: Int)
