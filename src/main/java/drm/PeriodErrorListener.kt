package drm

import media.PeriodId

/** Told of the errors of a media period. */
fun interface PeriodErrorListener {
    fun onPeriodError(index: Int, periodId: PeriodId?, error: Exception)
}
