package devicelist

import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment

/** A dialog button's action; [kind] 7 deletes the device whose setting menu is open on the device tab. */
class FragmentClickListener(val fragment: DeviceEntryFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> fragment.deleteSettingDevice()
        }
    }
}
