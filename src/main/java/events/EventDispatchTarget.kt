package events

/** The window [index] and period (a [media.PeriodId]) an event is reported for. */
class EventDispatchTarget(val index: Int, val periodId: Any?)
