package io.mirilin.product.ecogenie.services.modbus

import io.mirilin.product.ecogenie.NDEcogenieHandler

/** The cloud's Modbus device database. */
class ModbusDBService(private val handler: NDEcogenieHandler)
