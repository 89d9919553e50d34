package pwdmapping

import io.mirilin.ecogenie.architecture.util.Status

/** Branch number of each [Status] (by ordinal) on the power board channel list: loading 1, success 2, error 3. */
object StatusSwitchMap {
    @JvmField
    val SWITCH_MAP = IntArray(Status.entries.size).apply {
        this[Status.LOADING.ordinal] = 1
        this[Status.SUCCESS.ordinal] = 2
        this[Status.ERROR.ordinal] = 3
    }
}
