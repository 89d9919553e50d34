/*
 * Lists the device models in a fixed sequence, and each model carries two facts: its Modbus
 * transport, which is null when the model is not Modbus, and whether it is an ECN device.
 * isModbusDevice is derived from the transport alone. raw gives the constant name, and fromRaw
 * turns a received or stored name back into a constant, with UNKNOWN as the fallback.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.enums

/**
 * Device models. The order is fixed: the device list's view types and the stored latest info
 * branch on [ordinal]. A RESERVED_n slot holds the place of a model this app has no use for.
 * JSON and the cache store a model by its constant name.
 */
enum class NDDeviceModel(
    val modbusTransport: ModbusTransport? = null,
    val isECNDevice: Boolean = false,
) {
    /**
     * UNKNOWN has ordinal 0 and is what fromRaw returns for null or unmatched names.
     */
    UNKNOWN,
    RESERVED_1,
    RESERVED_2,
    RESERVED_3,
    RESERVED_4,
    RESERVED_5,
    RESERVED_6,
    CAM,
    MOTION,
    THERMO,
    BEEP,
    SMART_METER,
    TAIPOWER_METER,
    PWD_BOARD(isECNDevice = true),
    PWD_BOARD_VBPW_277(isECNDevice = true),
    PWD_BOARD_MKN_73318(isECNDevice = true),
    PWD_BOARD_KP_GWBP_A(isECNDevice = true),
    SOLAR_PW(isECNDevice = true),
    SOLAR_PW_SDU_277(isECNDevice = true),
    STG_BATTERY(isECNDevice = true),
    STG_BATTERY_ENEREZZA(isECNDevice = true),
    STG_BATTERY_ENEREZZA_PLUS(isECNDevice = true),
    /**
     * This constant keeps both defaults, so it has no transport and isECNDevice is false.
     */
    STG_BATTERY_KP_GWBP_A,
    ECOCUTE(isECNDevice = true),
    AIR_CONDITIONER(isECNDevice = true),
    EV_CHARGER(isECNDevice = true),
    EV_MONO_CHARGER(isECNDevice = true),
    FUEL_CELL(isECNDevice = true),
    RESERVED_28,
    T2MS_M,
    OSAKI_EM,
    RESERVED_31,
    RESERVED_32,
    RESERVED_33,
    RESERVED_34,
    RESERVED_35,
    RESERVED_36,
    /**
     * This has ordinal 37, because 37 constants, reserved slots included, come before it.
     * Inserting or removing any earlier constant would shift this ordinal and every later one.
     */
    T2MS_SmaMe_Type_SM(ModbusTransport.RTU),
    RESERVED_38,
    RESERVED_39,
    RESERVED_40,
    RESERVED_41,
    RESERVED_42,
    RESERVED_43,
    RESERVED_44,
    RESERVED_45,
    RESERVED_46,
    RESERVED_47,
    RESERVED_48,
    RESERVED_49,
    RESERVED_50,
    RESERVED_51,
    RESERVED_52,
    RESERVED_53,
    RESERVED_54,
    RESERVED_55,
    RESERVED_56,
    RESERVED_57,
    RESERVED_58,
    RESERVED_59,
    RESERVED_60,
    RESERVED_61,
    /**
     * With ordinal 62, this is the first of the Modbus RTU meters after the run of reserved slots
     * that ends at RESERVED_61.
     */
    OMRON_KM_N1_FLK(ModbusTransport.RTU),
    MITSUBISHI_EMU4_EcoMonitorLight(ModbusTransport.RTU),
    MSYSTEM_M5XWT(ModbusTransport.RTU),
    RESERVED_65,
    RESERVED_66,
    RESERVED_67,
    MITSUBISHI_ME_SERIES(ModbusTransport.RTU),
    RESERVED_69,
    RESERVED_70,
    RESERVED_71,
    RESERVED_72,
    MITSUBISHI_M8FM_SERIES(ModbusTransport.RTU),
    YOKOGAWA_UPM(ModbusTransport.RTU),
    DARFON_H7(ModbusTransport.RTU),
    DARFON_SC5001(ModbusTransport.RTU),
    OMRON_2JCIE_BL01,
    HVSM(isECNDevice = true),
    HYBRID_WATER_HEATER(isECNDevice = true),
    INSTANTANEOUS_WATER_HEATER(isECNDevice = true),
    FLOOR_HEATER(isECNDevice = true),
    RATOC_SMALIA_APPLIANCE_AIRCON,
    RATOC_SMALIA_APPLIANCE_TV,
    RATOC_SMALIA_APPLIANCE_LIGHTING,
    /**
     * This is one of exactly two TCP models; the other is SUNGROW_COM100E. Every other model that
     * has a transport uses RTU.
     */
    HUAWEI_SMARTLOGGER_POWERMETER(ModbusTransport.TCP),
    RESERVED_86,
    MORITEC_MEVS(ModbusTransport.RTU),
    KIPP_ZONEN_RT1(ModbusTransport.RTU),
    RESERVED_89,
    YASKAWA_ENEWELL_SOL_P2H(isECNDevice = true),
    RESERVED_91,
    NEXTENERGY_SPSS_SERIES(isECNDevice = true),
    NEXTENERGY_SPSM_B_SERIES(isECNDevice = true),
    NEXTENERGY_SPUS_D_SERIES(isECNDevice = true),
    OMRON_CEPT_P3AU2025B(isECNDevice = true),
    OSAKI_COMPACT_EM(ModbusTransport.RTU),
    MITSUBISHI_ME110GR_MBH(ModbusTransport.RTU),
    RESERVED_98,
    YAMAHA_5EM403_00001,
    CHUNDE_CMP5P_FW(ModbusTransport.RTU),
    RESERVED_101,
    RESERVED_102,
    RESERVED_103,
    RESERVED_104,
    RATOC_RS_BTTHM1,
    RESERVED_106,
    RESERVED_107,
    MITSUBISHI_EMU4_HD1A_MB(ModbusTransport.RTU),
    MITSUBISHI_EMU4_BD1A_MB(ModbusTransport.RTU),
    SUNGROW_COM100E(ModbusTransport.TCP),
    /**
     * New models go after the last constant, just before this semicolon, so the ordinals of
     * existing constants stay the same.
     */
    ;

    /**
     * How a Modbus model is wired to its gateway.
     */
    enum class ModbusTransport {
        RTU,
        TCP,
    }

    /**
     * JvmName exposes this getter to Java as modbusDevice(), because the function below already
     * uses the JVM name isModbusDevice. Both return true exactly when modbusTransport is set:
     * DARFON_H7 gives true and SOLAR_PW gives false.
     */
    val isModbusDevice: Boolean
        @JvmName("modbusDevice") get() = modbusTransport != null

    fun isModbusDevice(): Boolean = modbusTransport != null

    /** The model as JSON, the cache and the control-log rules name it. */
    val raw: String get() = name

    /**
     * fromRaw scans entries in order and needs an exact, case-sensitive match on the constant
     * name. A null input, or a name such as "cam", gives UNKNOWN, while a RESERVED_n name resolves
     * to that reserved constant.
     */
    companion object {
        /**
         * The model named [raw], or UNKNOWN.
         */
        fun fromRaw(raw: String?): NDDeviceModel = entries.firstOrNull { it.name == raw } ?: UNKNOWN
    }
}
