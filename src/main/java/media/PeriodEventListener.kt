package media

/** Told of the loads of a media period. */
fun interface PeriodEventListener {
    fun onPeriodEvent(index: Int, periodId: PeriodId, info: LoadInfo)
}
