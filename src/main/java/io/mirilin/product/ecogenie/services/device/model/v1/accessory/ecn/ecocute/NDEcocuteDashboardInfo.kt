/*
 * Holds the dashboard snapshot of one device of model ECOCUTE. The outer class carries its
 * identity and online status, and the nested Info carries the heater readings, which may be
 * absent. Both classes can cross process boundaries as Parcelables. Each constructor that takes a
 * Parcel reads fields in exactly the order its writeToParcel writes them, so the two must change
 * together. The outer isSetting asks Info, which reads its nullable flag, and both fall back to
 * false.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDEcocuteDashboardInfo(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    info: Info?
) : NDDeviceDashboardInfo<NDEcocuteDashboardInfo.Info>(uuid, name, NDDeviceModel.ECOCUTE, onlineStatus, info),
    ControllableDevice,
    NDECNDeviceDashboardInfo,
    Parcelable {

    /**
     * Restores uuid and name, which must not be null here because of the !! checks. It then maps
     * the stored int back through fromStatus and reads Info, which may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        NDDevice.OnlineStatus.fromStatus(
            parcel.readInt()
        ),
        parcel.readParcelable(Info::class.java.classLoader)
    )

    override fun isSetting(): Boolean = info?.isSetting() ?: false

    @JsonClass(generateAdapter = true)
    class Info(
        val operationStatus: NDECNDeviceDashboardInfo.OperationStatus?,
        val autoWaterHeatingMode: NDEcocuteControls.WaterHeatingMode?,
        val waterHeaterStatus: NDEcocuteControls.WaterHeaterStatus?,
        val waterTemperature: String?,
        val bathAutoMode: NDEcocuteControls.BathAutoMode?,
        @Json(name = "loading") val isSetting: Boolean?,
        val status: NDEcnControlStatus? = null,
        val generatedAt: Long?
    ) : DashboardInfo, ControllableDevice, Parcelable {
        /**
         * Each enum was written as its string code, so a null string means the field was null and
         * let skips the lookup. readValue keeps null for the boxed Boolean and Long.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()?.let { NDECNDeviceDashboardInfo.OperationStatus.fromValue(it) },
            parcel.readString()?.let { NDEcocuteControls.WaterHeatingMode.fromMode(it) },
            parcel.readString()?.let { NDEcocuteControls.WaterHeaterStatus.fromStatus(it) },
            parcel.readString(),
            parcel.readString()?.let { NDEcocuteControls.BathAutoMode.fromMode(it) },
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readParcelable(NDEcnControlStatus::class.java.classLoader),
            parcel.readValue(Long::class.java.classLoader) as? Long
        )

        override fun generatedAt(): Long? = generatedAt

        /**
         * The loading JSON flag lands here, and null counts as not setting.
         */
        override fun isSetting(): Boolean = this.isSetting ?: false

        /**
         * The order here is the read order of the Parcel constructor above, so inserting or moving
         * a write shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(operationStatus?.epcValue)
            parcel.writeString(autoWaterHeatingMode?.mode)
            parcel.writeString(waterHeaterStatus?.status)
            parcel.writeString(waterTemperature)
            parcel.writeString(bathAutoMode?.mode)
            parcel.writeValue(isSetting)
            parcel.writeParcelable(status, 0)
            parcel.writeValue(generatedAt)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes onlineStatus as its int status code, which the Parcel constructor turns back with
     * fromStatus. Info goes last and may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeInt(onlineStatus.status)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NDEcocuteDashboardInfo> {
        override fun createFromParcel(parcel: Parcel): NDEcocuteDashboardInfo {
            return NDEcocuteDashboardInfo(parcel)
        }

        override fun newArray(size: Int): Array<NDEcocuteDashboardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
