/*
 * Maps an accessory device row for Room, keeping the accessory's attributes and its latest
 * dashboard reading as JSON text columns. The secondary constructor and the companion's encode
 * functions pick a concrete Moshi class from NDDeviceModel and serialize typed objects into those
 * columns. getAttribute and getLatestInfo pick a class from the model in the same way to read the
 * columns back. The DeviceInfo overrides hand out the stored columns and decode the JSON again on
 * every call, with no caching. Encoding and decoding must map each model to the same class, or a
 * stored value will not read back as the object that was written.
 */
package io.mirilin.ecogenie.storage.db.data

import util.ReadHelper
import androidx.room.ColumnInfo
import androidx.room.Entity
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.CANBusAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.MotionAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.SmaliaDeviceAttr
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.motion.NDMotionDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.omronenv.NDOmronEnvBL01DashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.ratoc.RatocBTTHM1DashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.thermo.NDThermoDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.enerezza.NDEnerezzaDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.enerezza.NDEnerezzaPlusDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.evcharger.NDEVChargerDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.fuelcell.NDFuelCellDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hvsm.NDHvSmartMeterDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.solarpower.NDSolarPowerDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.NDKippZonenRT1DashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.darfon.NDDarfonDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVSDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.cam.NDCamDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * Rows are keyed by the pair of host_uuid and uuid, so the same accessory uuid can appear under
 * several hosts, and only the pair must be unique. onlineStatus, attribute and latestInfo are var
 * so they can be updated in place. The other columns are fixed once the object is built, and
 * order_index and fetch_time may be null.
 */
@Entity(tableName = "accessory", primaryKeys = ["host_uuid", "uuid"])
class AccessoryInfo constructor(
    @ColumnInfo(name = "host_uuid")
    val hostUuid: String,
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "model") val model: NDDeviceModel,
    @ColumnInfo(name = "online_status") var onlineStatus: NDDevice.OnlineStatus,
    @ColumnInfo(name = "attribute") var attribute: String? = null,
    @ColumnInfo(name = "latest_info") var latestInfo: String? = null,
    @ColumnInfo(name = "order_index") val order: Int? = null,
    @ColumnInfo(name = "fetch_time") val fetchTime: Long? = null,
) : DeviceInfo {
    /**
     * Builds a row from a typed attribute object. It delegates to the primary constructor with
     * attribute, latestInfo and order left null, then fills attribute with JSON. The table matches
     * encodeAttribute except for unmatched models, where this stores null instead of an empty
     * string; both read back as null through getAttribute. Each cast throws ClassCastException
     * when attrs is not the class the model expects, for example MOTION paired with ThermoAttrs.
     */
    constructor(
        hostUuid: String,
        uuid: String,
        name: String,
        model: NDDeviceModel,
        onlineStatus: NDDevice.OnlineStatus,
        attrs: DeviceAttrs,
        fetchTime: Long
    ) : this(hostUuid, uuid, name, model, onlineStatus, fetchTime = fetchTime) {
        // Kotlin tests the branches from the top down, so every model named explicitly is handled
        // before the isECNDevice and isModbusDevice checks in else are reached.
        this.attribute = when (model) {
            NDDeviceModel.MOTION -> EcogenieMoshiProvider.moshi.adapter(MotionAttrs::class.java)
                .toJson(attrs as MotionAttrs)

            NDDeviceModel.THERMO -> EcogenieMoshiProvider.moshi.adapter(ThermoAttrs::class.java)
                .toJson(attrs as ThermoAttrs)

            NDDeviceModel.SMART_METER -> EcogenieMoshiProvider.moshi.adapter(SmartMeterAttrs::class.java)
                .toJson(attrs as SmartMeterAttrs)

            NDDeviceModel.BEEP -> EcogenieMoshiProvider.moshi.adapter(BeepAttrs::class.java)
                .toJson(attrs as BeepAttrs)

            NDDeviceModel.CAM -> EcogenieMoshiProvider.moshi.adapter(CameraAttrs::class.java)
                .toJson(attrs as CameraAttrs)

            // These two models share one attribute class and one adapter.
            NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> {
                EcogenieMoshiProvider.moshi.adapter(T2MSMAttrs::class.java).toJson(attrs as T2MSMAttrs)
            }

            NDDeviceModel.TAIPOWER_METER -> EcogenieMoshiProvider.moshi.adapter(TaipowerMeterAttrs::class.java).toJson(attrs as TaipowerMeterAttrs)
            // This branch and the next both serialize through the shared BLEDeviceAttrs adapter,
            // so the attrs object must be that class for either model.
            NDDeviceModel.OMRON_2JCIE_BL01 -> EcogenieMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java).toJson(attrs as BLEDeviceAttrs)
            NDDeviceModel.RATOC_RS_BTTHM1 -> EcogenieMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java) .toJson(attrs as BLEDeviceAttrs)
            NDDeviceModel.YAMAHA_5EM403_00001 -> EcogenieMoshiProvider.moshi.adapter(CANBusAttrs::class.java).toJson(attrs as CANBusAttrs)

            NDDeviceModel.RATOC_SMALIA_APPLIANCE_AIRCON,
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_TV,
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_LIGHTING -> {
                EcogenieMoshiProvider.moshi.adapter(SmaliaDeviceAttr::class.java).toJson(attrs as SmaliaDeviceAttr)
            }
            NDDeviceModel.STG_BATTERY_KP_GWBP_A -> EcogenieMoshiProvider.moshi.adapter(BatteryKpGwbpAAttrs::class.java).toJson(attrs as BatteryKpGwbpAAttrs)
            else -> {
                // Covers models not named above. ECN devices use EcnDeviceAttrs, Modbus devices
                // choose a class by transport, and anything else leaves attribute null.
                // isECNDevice is tested first, so a model flagged as both ECN and Modbus is stored
                // as EcnDeviceAttrs.
                when {
                    model.isECNDevice -> EcogenieMoshiProvider.moshi.adapter(EcnDeviceAttrs::class.java).toJson(attrs as EcnDeviceAttrs)
                    model.isModbusDevice -> {
                        // A Modbus model whose transport is neither RTU nor TCP gets no attribute
                        // JSON, the same as an unknown model.
                        when(model.modbusTransport) {
                            NDDeviceModel.ModbusTransport.RTU -> EcogenieMoshiProvider.moshi.adapter(RTUModbusAttrs::class.java).toJson(attrs as RTUModbusAttrs)
                            NDDeviceModel.ModbusTransport.TCP -> EcogenieMoshiProvider.moshi.adapter(TCPModbusAttrs::class.java).toJson(attrs as TCPModbusAttrs)
                            else -> null
                        }
                    }
                    else -> null
                }
            }

        }
    }

    /**
     * This getter and the four after it satisfy DeviceInfo straight from the columns.
     * getDeviceOnlineStatus returns whatever onlineStatus was last set to, because that field is
     * mutable.
     */
    override fun getDeviceUuid(): String {
        return uuid
    }

    override fun getDeviceHostUuid(): String {
        return hostUuid
    }

    override fun getDeviceName(): String {
        return name
    }

    override fun getDeviceModel(): NDDeviceModel {
        return model
    }

    override fun getDeviceOnlineStatus(): NDDevice.OnlineStatus {
        return onlineStatus
    }

    /**
     * Decodes the attribute column on every call through getAttribute. It returns null when the
     * column is null or empty, or when the model has no attribute class. ATTRS is chosen by the
     * caller, so the caller must ask for the class that matches the model.
     */
    override fun <ATTRS : DeviceAttrs> getAttributes(): ATTRS? {
        return getAttribute<ATTRS>(model, attribute)
    }

    /**
     * Decodes latestInfo on every call. It returns null when the column is empty, when the JSON
     * fails to parse, or when getLatestInfo does not list the model. The result is typed as
     * NDDeviceDashboardInfo<*>, which every class chosen there must extend.
     */
    override fun getLatestDashboardInfo(): NDDeviceDashboardInfo<*>? {
        return getLatestInfo<NDDeviceDashboardInfo<*>>(model, latestInfo)
    }

    /**
     * Decodes the whole dashboard JSON just to read its generation time. It returns null if there
     * is no dashboard info or if its info is null. Repeated calls repeat the parse.
     */
    override fun getGenerateAt(): Long? {
        return getLatestDashboardInfo()?.info?.generatedAt()
    }

    companion object {
        /**
         * A null or empty string stops here with null and never reaches ReadHelper. The empty
         * string that encodeAttribute returns for unmatched models therefore reads back as null.
         */
        private fun <INFO : DeviceAttrs> decodeAttribute(info: Class<INFO>, attrsRaw: String? = null) = if (attrsRaw.isNullOrEmpty()) {
            null
        } else {
            // Whatever ReadHelper returns is cast to the requested class.
            ReadHelper.fromJson(EcogenieMoshiProvider, info, attrsRaw) as INFO?
        }
        /**
         * Unlike decodeAttribute, this catches any Exception thrown while parsing and returns
         * null, so a corrupt or outdated latest_info value reads as no data instead of throwing.
         * Null or empty input returns null before Moshi is called.
         */
        private inline fun <reified INFO : NDDeviceDashboardInfo<*>> decodeLatestInfoInline(info: Class<INFO>, raw: String? = null) = try {
            if (raw.isNullOrEmpty()) {
                null
            } else {
                // Moshi's fromJson can also return null by itself, for example when the stored
                // text is the JSON literal null.
                EcogenieMoshiProvider.moshi.adapter(info).fromJson(raw)
            }
        } catch (e: Exception) {
            null
        }
        /**
         * The decoding side of encodeAttribute, with the same model-to-class table and branch
         * order. The result is cast with as? to the caller's ATTRS. Example: model THERMO with
         * attrsRaw set to the empty string gives null from decodeAttribute, so the function
         * returns null.
         */
        fun <ATTRS : DeviceAttrs> getAttribute(model: NDDeviceModel, attrsRaw: String? = null) = when (model) {
            NDDeviceModel.MOTION -> decodeAttribute(MotionAttrs::class.java, attrsRaw)
            NDDeviceModel.THERMO -> decodeAttribute(ThermoAttrs::class.java, attrsRaw)
            NDDeviceModel.SMART_METER -> decodeAttribute(SmartMeterAttrs::class.java, attrsRaw)
            NDDeviceModel.BEEP -> decodeAttribute(BeepAttrs::class.java, attrsRaw)
            NDDeviceModel.CAM -> decodeAttribute(CameraAttrs::class.java, attrsRaw)
            // Both models read with T2MSMAttrs, matching how the constructor and encodeAttribute
            // write them.
            NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> decodeAttribute(T2MSMAttrs::class.java, attrsRaw)
            NDDeviceModel.TAIPOWER_METER -> decodeAttribute(TaipowerMeterAttrs::class.java, attrsRaw)
            NDDeviceModel.OMRON_2JCIE_BL01 -> decodeAttribute(BLEDeviceAttrs::class.java, attrsRaw)
            NDDeviceModel.RATOC_RS_BTTHM1 -> decodeAttribute(BLEDeviceAttrs::class.java, attrsRaw)
            NDDeviceModel.YAMAHA_5EM403_00001 -> decodeAttribute(CANBusAttrs::class.java, attrsRaw)
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_AIRCON,
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_TV,
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_LIGHTING -> {
                decodeAttribute(SmaliaDeviceAttr::class.java, attrsRaw)
            }
            NDDeviceModel.STG_BATTERY_KP_GWBP_A -> decodeAttribute(BatteryKpGwbpAAttrs::class.java, attrsRaw)
            else -> {
                // Uses the same fallback as the constructor. A model that is neither ECN nor
                // Modbus and is not listed above yields null, whatever attrsRaw contains.
                when {
                    model.isECNDevice -> decodeAttribute(EcnDeviceAttrs::class.java, attrsRaw)
                    model.isModbusDevice -> {
                        // For a Modbus model, the transport decides between the RTU and TCP
                        // classes. Any other transport returns null.
                        when(model.modbusTransport) {
                            NDDeviceModel.ModbusTransport.RTU -> decodeAttribute(RTUModbusAttrs::class.java, attrsRaw)
                            NDDeviceModel.ModbusTransport.TCP -> decodeAttribute(TCPModbusAttrs::class.java, attrsRaw)
                            else -> null
                        }
                    }
                    else -> null
                }
            }
        } as? ATTRS

        /**
         * Uses the same model-to-class table as the secondary constructor, but the trailing elvis
         * turns a null result into an empty string, so this always returns a String. Example: a
         * Modbus model whose transport is neither RTU nor TCP encodes to the empty string, which
         * getAttribute then reads back as null. A mismatched attrs object throws
         * ClassCastException at the cast.
         */
        fun <ATTRS : DeviceAttrs> encodeAttribute(model: NDDeviceModel, attrs: ATTRS) = when (model) {
            NDDeviceModel.MOTION -> EcogenieMoshiProvider.moshi.adapter(MotionAttrs::class.java)
                .toJson(attrs as MotionAttrs)

            NDDeviceModel.THERMO -> EcogenieMoshiProvider.moshi.adapter(ThermoAttrs::class.java)
                .toJson(attrs as ThermoAttrs)

            NDDeviceModel.SMART_METER -> EcogenieMoshiProvider.moshi.adapter(SmartMeterAttrs::class.java)
                .toJson(attrs as SmartMeterAttrs)

            NDDeviceModel.BEEP -> EcogenieMoshiProvider.moshi.adapter(BeepAttrs::class.java)
                .toJson(attrs as BeepAttrs)

            NDDeviceModel.CAM -> EcogenieMoshiProvider.moshi.adapter(CameraAttrs::class.java)
                .toJson(attrs as CameraAttrs)

            NDDeviceModel.T2MS_M, NDDeviceModel.OSAKI_EM -> EcogenieMoshiProvider.moshi.adapter(T2MSMAttrs::class.java).toJson(attrs as T2MSMAttrs)
            NDDeviceModel.TAIPOWER_METER -> EcogenieMoshiProvider.moshi.adapter(TaipowerMeterAttrs::class.java).toJson(attrs as TaipowerMeterAttrs)
            NDDeviceModel.OMRON_2JCIE_BL01 -> EcogenieMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java).toJson(attrs as BLEDeviceAttrs)
            NDDeviceModel.RATOC_RS_BTTHM1 -> EcogenieMoshiProvider.moshi.adapter(BLEDeviceAttrs::class.java) .toJson(attrs as BLEDeviceAttrs)
            NDDeviceModel.YAMAHA_5EM403_00001 -> EcogenieMoshiProvider.moshi.adapter(CANBusAttrs::class.java).toJson(attrs as CANBusAttrs)
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_AIRCON,
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_TV,
            NDDeviceModel.RATOC_SMALIA_APPLIANCE_LIGHTING -> {
                EcogenieMoshiProvider.moshi.adapter(SmaliaDeviceAttr::class.java).toJson(attrs as SmaliaDeviceAttr)
            }
            NDDeviceModel.STG_BATTERY_KP_GWBP_A -> EcogenieMoshiProvider.moshi.adapter(BatteryKpGwbpAAttrs::class.java).toJson(attrs as BatteryKpGwbpAAttrs)
            else -> {
                when {
                    model.isECNDevice -> EcogenieMoshiProvider.moshi.adapter(EcnDeviceAttrs::class.java).toJson(attrs as EcnDeviceAttrs)
                    model.isModbusDevice -> {
                        when(model.modbusTransport) {
                            NDDeviceModel.ModbusTransport.RTU -> EcogenieMoshiProvider.moshi.adapter(RTUModbusAttrs::class.java).toJson(attrs as RTUModbusAttrs)
                            NDDeviceModel.ModbusTransport.TCP -> EcogenieMoshiProvider.moshi.adapter(TCPModbusAttrs::class.java).toJson(attrs as TCPModbusAttrs)
                            else -> null
                        }
                    }
                    else -> null
                }
            }

        } ?: ""

        /**
         * Chooses a dashboard class from the model and decodes raw into it. Dashboard classes are
         * grouped by device family, so several models share one class. Unlike getAttribute there
         * is no isECNDevice or isModbusDevice fallback: any model not named here returns null. The
         * result is cast to the caller's INFO, which must be a supertype of the class chosen, as
         * getLatestDashboardInfo ensures by asking for NDDeviceDashboardInfo<*>.
         */
        fun <INFO : NDDeviceDashboardInfo<*>> getLatestInfo(model: NDDeviceModel, raw: String? = null): INFO? =
            when (model) {
                NDDeviceModel.MOTION -> decodeLatestInfoInline(NDMotionDashboardInfo::class.java, raw)
                NDDeviceModel.THERMO -> decodeLatestInfoInline(NDThermoDashboardInfo::class.java, raw)
                NDDeviceModel.SMART_METER -> decodeLatestInfoInline(NDSmartMeterDashboardInfo::class.java, raw)
                NDDeviceModel.BEEP -> decodeLatestInfoInline(NDBeepDashboardInfo::class.java, raw)
                NDDeviceModel.CAM -> decodeLatestInfoInline(NDCamDashboardInfo::class.java, raw)

                // ----------- T2MSM Devices --- Start -----------------
                NDDeviceModel.T2MS_M,
                NDDeviceModel.OSAKI_EM,
                NDDeviceModel.T2MS_SmaMe_Type_SM,
                NDDeviceModel.OMRON_KM_N1_FLK,
                NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight,
                NDDeviceModel.MSYSTEM_M5XWT,
                NDDeviceModel.MITSUBISHI_ME_SERIES,
                NDDeviceModel.MITSUBISHI_M8FM_SERIES,
                NDDeviceModel.YOKOGAWA_UPM,
                NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER,
                NDDeviceModel.OSAKI_COMPACT_EM,
                NDDeviceModel.MITSUBISHI_ME110GR_MBH,
                NDDeviceModel.CHUNDE_CMP5P_FW,
                NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB,
                NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB -> {
                    // All fifteen models listed just above decode into this one dashboard class.
                    decodeLatestInfoInline(NDT2MSMDashboardInfo::class.java, raw)
                }
                // ----------- T2MSM Devices --- End -----------------

                NDDeviceModel.TAIPOWER_METER,
                NDDeviceModel.PWD_BOARD,
                NDDeviceModel.PWD_BOARD_VBPW_277,
                NDDeviceModel.PWD_BOARD_MKN_73318,
                NDDeviceModel.PWD_BOARD_KP_GWBP_A -> {
                    // TAIPOWER_METER decodes its dashboard with the same class as the four
                    // PWD_BOARD models, while its attributes use TaipowerMeterAttrs. The attribute
                    // table and the dashboard table are therefore not parallel.
                    decodeLatestInfoInline(NDPWDBoardDashboardInfo::class.java, raw)
                }

                NDDeviceModel.OMRON_2JCIE_BL01 -> decodeLatestInfoInline(NDOmronEnvBL01DashboardInfo::class.java, raw)
                NDDeviceModel.RATOC_RS_BTTHM1 -> decodeLatestInfoInline(RatocBTTHM1DashboardInfo::class.java, raw)

                // YAMAHA_5EM403_00001 reads its dashboard with the same class as STG_BATTERY
                // further down.
                NDDeviceModel.YAMAHA_5EM403_00001 -> decodeLatestInfoInline(NDStgBatteryDashboardInfo::class.java, raw)
                NDDeviceModel.STG_BATTERY_KP_GWBP_A -> decodeLatestInfoInline(NDKpGwbpADashboardInfo::class.java, raw)

                // ----------- Solar Power Devices --- Start -----------------
                NDDeviceModel.SOLAR_PW,
                NDDeviceModel.SOLAR_PW_SDU_277,
                NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H,
                NDDeviceModel.NEXTENERGY_SPSS_SERIES,
                NDDeviceModel.NEXTENERGY_SPSM_B_SERIES,
                NDDeviceModel.NEXTENERGY_SPUS_D_SERIES,
                NDDeviceModel.OMRON_CEPT_P3AU2025B,
                NDDeviceModel.SUNGROW_COM100E -> {
                    // All eight models listed just above share the solar power dashboard class.
                    decodeLatestInfoInline(NDSolarPowerDashboardInfo::class.java, raw)
                }
                // ----------- Solar Power Devices --- End -------------------

                NDDeviceModel.STG_BATTERY -> decodeLatestInfoInline(NDStgBatteryDashboardInfo::class.java, raw)
                // The two ENEREZZA variants each have a class of their own, separate from
                // STG_BATTERY.
                NDDeviceModel.STG_BATTERY_ENEREZZA -> decodeLatestInfoInline(NDEnerezzaDashboardInfo::class.java, raw)
                NDDeviceModel.STG_BATTERY_ENEREZZA_PLUS -> decodeLatestInfoInline(NDEnerezzaPlusDashboardInfo::class.java, raw)

                NDDeviceModel.AIR_CONDITIONER -> decodeLatestInfoInline(NDAirConDashboardInfo::class.java, raw)
                NDDeviceModel.ECOCUTE -> decodeLatestInfoInline(NDEcocuteDashboardInfo::class.java, raw)
                NDDeviceModel.EV_CHARGER,
                NDDeviceModel.EV_MONO_CHARGER -> {
                    decodeLatestInfoInline(NDEVChargerDashboardInfo::class.java, raw)
                }
                NDDeviceModel.FUEL_CELL -> decodeLatestInfoInline(NDFuelCellDashboardInfo::class.java, raw)
                NDDeviceModel.HVSM -> decodeLatestInfoInline(NDHvSmartMeterDashboardInfo::class.java, raw)
                NDDeviceModel.HYBRID_WATER_HEATER -> decodeLatestInfoInline(NDHybridWaterHeaterDashboardInfo::class.java, raw)
                NDDeviceModel.INSTANTANEOUS_WATER_HEATER -> decodeLatestInfoInline(NDInstantaneousWaterHeaterDashboardInfo::class.java, raw)
                NDDeviceModel.FLOOR_HEATER -> decodeLatestInfoInline(NDFloorHeaterDashboardInfo::class.java, raw)

                // Both DARFON models decode into the same dashboard class.
                NDDeviceModel.DARFON_H7,
                NDDeviceModel.DARFON_SC5001 -> {
                    decodeLatestInfoInline(NDDarfonDashboardInfo::class.java, raw)
                }
                NDDeviceModel.MORITEC_MEVS -> decodeLatestInfoInline(NDMoritecMEVSDashboardInfo::class.java, raw)
                // This is the last listed model. Any model not named in this when returns null,
                // even when raw holds valid JSON.
                NDDeviceModel.KIPP_ZONEN_RT1 -> {
                    decodeLatestInfoInline(NDKippZonenRT1DashboardInfo::class.java, raw)
                }
                else -> null
            } as INFO?

        // Branches match on NDDeviceModel ordinals.
        fun <INFO : NDDeviceDashboardInfo<*>> encodeLatestInfo(model: NDDeviceModel, info: INFO) =
            when (model.ordinal) {
                // This matches on model.ordinal, not on the enum constants, so each branch depends
                // on a constant's position in NDDeviceModel. Inserting or reordering constants
                // there changes which class a model is encoded with, while getLatestInfo, which
                // matches constants by name, stays the same. Any ordinal without a branch returns
                // an empty string, which getLatestInfo reads back as null.
                8 -> EcogenieMoshiProvider.moshi.adapter(NDMotionDashboardInfo::class.java)
                    .toJson(info as NDMotionDashboardInfo)

                9 -> EcogenieMoshiProvider.moshi.adapter(NDThermoDashboardInfo::class.java)
                    .toJson(info as NDThermoDashboardInfo)

                11 -> EcogenieMoshiProvider.moshi.adapter(NDSmartMeterDashboardInfo::class.java)
                    .toJson(info as NDSmartMeterDashboardInfo)

                10 -> EcogenieMoshiProvider.moshi.adapter(NDBeepDashboardInfo::class.java)
                    .toJson(info as NDBeepDashboardInfo)

                // Ten ordinals share the NDT2MSMDashboardInfo encoder. The cast throws if info is
                // a different class.
                29, 30, 37, 62, 63, 64, 68, 73, 74, 85 -> {
                    EcogenieMoshiProvider.moshi.adapter(NDT2MSMDashboardInfo::class.java).toJson(info as NDT2MSMDashboardInfo)
                }

                77 -> EcogenieMoshiProvider.moshi.adapter(NDOmronEnvBL01DashboardInfo::class.java)
                    .toJson(info as NDOmronEnvBL01DashboardInfo)
                22 -> EcogenieMoshiProvider.moshi.adapter(NDKpGwbpADashboardInfo::class.java)
                    .toJson(info as NDKpGwbpADashboardInfo)

                17 -> {
                    EcogenieMoshiProvider.moshi.adapter(NDSolarPowerDashboardInfo::class.java).toJson(info as NDSolarPowerDashboardInfo)
                }

                19 -> EcogenieMoshiProvider.moshi.adapter(NDStgBatteryDashboardInfo::class.java)
                    .toJson(info as NDStgBatteryDashboardInfo)

                20 -> EcogenieMoshiProvider.moshi.adapter(NDEnerezzaDashboardInfo::class.java)
                    .toJson(info as NDEnerezzaDashboardInfo)

                21 -> EcogenieMoshiProvider.moshi.adapter(NDEnerezzaPlusDashboardInfo::class.java)
                    .toJson(info as NDEnerezzaPlusDashboardInfo)

                // Five ordinals share the PWD board encoder, so info must be an
                // NDPWDBoardDashboardInfo for each of them.
                12, 13, 14, 15, 16 -> {
                    EcogenieMoshiProvider.moshi.adapter(NDPWDBoardDashboardInfo::class.java)
                        .toJson(info as NDPWDBoardDashboardInfo)
                }

                24 -> EcogenieMoshiProvider.moshi.adapter(NDAirConDashboardInfo::class.java)
                    .toJson(info as NDAirConDashboardInfo)
                23 -> EcogenieMoshiProvider.moshi.adapter(NDEcocuteDashboardInfo::class.java)
                    .toJson(info as NDEcocuteDashboardInfo)
                // Two ordinals share the EV charger encoder.
                25, 26 ->
                    EcogenieMoshiProvider.moshi.adapter(NDEVChargerDashboardInfo::class.java)
                        .toJson(info as NDEVChargerDashboardInfo)
                27 -> EcogenieMoshiProvider.moshi.adapter(NDFuelCellDashboardInfo::class.java)
                    .toJson(info as NDFuelCellDashboardInfo)
                78 -> EcogenieMoshiProvider.moshi.adapter(NDHvSmartMeterDashboardInfo::class.java)
                    .toJson(info as NDHvSmartMeterDashboardInfo)
                79 -> EcogenieMoshiProvider.moshi.adapter(NDHybridWaterHeaterDashboardInfo::class.java)
                    .toJson(info as NDHybridWaterHeaterDashboardInfo)
                80 -> EcogenieMoshiProvider.moshi.adapter(NDInstantaneousWaterHeaterDashboardInfo::class.java)
                    .toJson(info as NDInstantaneousWaterHeaterDashboardInfo)
                81 -> EcogenieMoshiProvider.moshi.adapter(NDFloorHeaterDashboardInfo::class.java)
                    .toJson(info as NDFloorHeaterDashboardInfo)

                // This is the last ordinal branch. Every other ordinal falls through to the
                // empty-string else, so the function always returns a String, never null.
                75 -> {
                    EcogenieMoshiProvider.moshi.adapter(NDDarfonDashboardInfo::class.java)
                        .toJson(info as NDDarfonDashboardInfo)
                }
                else -> ""
            }
    }
}
