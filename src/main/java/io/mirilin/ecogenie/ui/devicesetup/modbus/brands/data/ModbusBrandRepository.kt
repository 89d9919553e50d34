package io.mirilin.ecogenie.ui.devicesetup.modbus.brands.data

import io.mirilin.product.ecogenie.services.modbus.ModbusDBService
import modbusdevices.ModbusDeviceRepository

/** The Modbus brands and models, from the cloud's device database. */
class ModbusBrandRepository(private val modbusDBService: ModbusDBService) : ModbusDeviceRepository
