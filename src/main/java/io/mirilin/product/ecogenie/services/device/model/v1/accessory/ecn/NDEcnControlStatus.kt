/*
 * Tracks where a device's last control command stands, and lets the value travel in an Android
 * Parcel under its constant name.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the last control command sent to an ECHONET Lite device stands.
 */
enum class NDEcnControlStatus : Parcelable {
    PROCESSING,
    SUCCESS,
    FAILURE,
    ;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NDEcnControlStatus> {
        /**
         * Reads back the name that writeToParcel wrote. A null name fails the !! check, and a name
         * with no constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): NDEcnControlStatus = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<NDEcnControlStatus?> = arrayOfNulls(size)
    }
}
