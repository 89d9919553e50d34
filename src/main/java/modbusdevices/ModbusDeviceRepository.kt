package modbusdevices

/** The Modbus brands and models a device can be set up as. */
interface ModbusDeviceRepository
