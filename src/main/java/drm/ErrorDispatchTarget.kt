package drm

import media.PeriodId

/** The window [index] and period an error is reported for. */
class ErrorDispatchTarget(val index: Int, val periodId: PeriodId?)
