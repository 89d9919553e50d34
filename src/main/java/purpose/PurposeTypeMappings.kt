package purpose

import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PurposeType

/** Branch number of each [PurposeType], indexed by ordinal, for a `when` over it. */
object PurposeTypeMappings {
    @JvmField
    val `$SwitchMap$io$mirilin$ecogenie$ui$devicesetup$pwdwhitelist$PurposeType` =
        IntArray(PurposeType.values().size).also {
            it[PurposeType.SCAN.ordinal] = 1
            it[PurposeType.MANUAL.ordinal] = 2
        }
}
