/*
 * Turns a device UUID and a time window into a stream of paged control-log entries. Callers write
 * the three public state flows, and combine emits a new triple whenever any of them changes. The
 * filter holds everything back until the UUID is non-empty. flatMapLatest then builds a fresh
 * Pager for each triple and drops the previous one. The result is cached in the view model scope,
 * so observers share loaded pages across configuration changes.
 */
package io.mirilin.ecogenie.ui.main.device.controllog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import io.mirilin.ecogenie.data.devices.ControlLogPagingSource
import repository.ControlLogRepository

class ControlLogViewModel(private val controlLogRepository: ControlLogRepository) : ViewModel() {

    /**
     * Starts empty, which the filter treats as no device chosen. Because StateFlow skips equal
     * values, writing the same UUID again does not rebuild the pager.
     */
    val deviceUuidFlow = MutableStateFlow<String>("")
    /**
     * Example: setting the UUID to "a" while both times are 0 yields a pager for ("a", 0, 0).
     * Setting startTime afterwards replaces it with a pager for the new window.
     */
    val startTimeFlow = MutableStateFlow<Long>(0)
    val endTimeFlow = MutableStateFlow<Long>(0)
    private val loadingFlow = MutableStateFlow<Boolean>(false)
    private val errMessageFlow = MutableStateFlow<String?>(null)

    private val dataFlow = combine<String, Long, Long, Triple<String, Long, Long>>(
        deviceUuidFlow,
        startTimeFlow,
        endTimeFlow
    ) { deviceUuid, startTime, endTime ->
        Triple(deviceUuid, startTime, endTime)
    }

    /**
     * Pages hold 30 entries, and the next load starts when the view comes within 15 items of the
     * loaded edge. With placeholders off, the list grows only by loaded rows. The factory runs
     * again on each invalidation, making a new ControlLogPagingSource with the same triple.
     */
    val pagingData =
        dataFlow.filter { (deviceUuid, _, _) ->
            deviceUuid.isNotEmpty()
        }.flatMapLatest { (deviceUuid, startTime, endTime) ->
            Pager(
                config = PagingConfig(
                    pageSize = 30,
                    prefetchDistance = 15,
                    enablePlaceholders = false
                ),
                pagingSourceFactory = {
                    ControlLogPagingSource(
                        deviceUuid,
                        startTime,
                        endTime,
                        controlLogRepository.controlLogDao,
                        controlLogRepository.controlService
                    )
                }
            ).flow
        }.cachedIn(viewModelScope)
}
