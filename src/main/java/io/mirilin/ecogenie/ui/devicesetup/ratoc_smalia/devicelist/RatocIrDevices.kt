package io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist

/** The RATOC IR controllers of the account. */
class RatocIrDevices(val irDevices: List<IrDevice>) {
    class IrDevice(val mac: String)
}
