package accountmapping

import io.mirilin.ecogenie.architecture.util.Status

/**
 * Branch number of each [Status] (by ordinal) on the account screen: intermediate 1, loading 2, success 3,
 * error 4.
 */
object AccountStatusSwitchMap {
    @JvmField
    val SWITCH_MAP = IntArray(Status.entries.size).apply {
        this[Status.INTERMEDIATE.ordinal] = 1
        this[Status.LOADING.ordinal] = 2
        this[Status.SUCCESS.ordinal] = 3
        this[Status.ERROR.ordinal] = 4
    }
}
