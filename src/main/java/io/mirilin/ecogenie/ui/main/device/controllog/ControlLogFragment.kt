/*
 * Shows a device's control log as a paged list in a bottom sheet, filtered to a time window.
 * onViewCreated reads the device UUID and model from the arguments, loads a rule JSON from assets
 * into a ControlLogRuleRepository, and builds the adapter from it. It maps the adapter's load
 * states to the refresh spinner, the empty view and an error dialog. Date and time picker events
 * are routed through callback objects that take integer codes. It then sets the view model's start
 * time, end time and UUID, and feeds its pagingData into the adapter; the binding is shared by all
 * of these callbacks and cleared in onDestroyView.
 */
package io.mirilin.ecogenie.ui.main.device.controllog

import binding.HeaderBinding
import app.controllog.ControlLogAdapter
import app.controllog.ControlLogRuleRepository
import app.controllog.LoadStateFooterAdapter
import actions.ActionDispatcher
import app.ui.dialogs.DateSelectionCallback
import app.ui.dialogs.PickerClickListener
import app.ui.dialogs.TimePickerResultCallback
import databinding.PvDetailBinding
import decoration.HorizontalMarginItemDecoration
import app.ui.dialogs.HiltBottomSheetFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.moshi.Types
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.ui.main.device.controllog.timepicker.TimePickerViewModel
import io.mirilin.ecogenie.ui.main.device.detail.datepicker.NDCalendarViewModel
import io.mirilin.ecogenie.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.ecogenie.ui.main.device.detail.view.TimeRangePickerView
import io.mirilin.product.ecogenie.services.ApiException
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import java.util.Calendar
import timeutil.setStartOfDay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ControlLogFragment : HiltBottomSheetFragment() {
    override fun getLayoutResId() = R.layout.pv_detail

    override fun getMenuResId() = null

    /**
     * These fields hold Lazy delegates rather than the view models, so every use goes through
     * .value, which creates the view model on first access and scopes it to this fragment.
     */
    @JvmField val controlLogViewModel = viewModels<ControlLogViewModel>()
    @JvmField val calendarViewModel = viewModels<NDCalendarViewModel>()
    @JvmField val timePickerViewModel = viewModels<TimePickerViewModel>()
    /**
     * Set in onViewCreated and nulled in onDestroyView, so the later binding!! calls rely on the
     * view still existing.
     */
    var binding: PvDetailBinding? = null
    lateinit var adapter: ControlLogAdapter
    lateinit var datePickerView: DeviceDetailDatePickerView
    lateinit var timeRangePickerView: TimeRangePickerView

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * An ApiException gets the general error dialog built from its error code. Any other exception
     * gets a warning dialog with its message, or the network-error text when the message is null,
     * and its close button dismisses the sheet. Exceptions thrown while building the dialog, such
     * as from requireContext when detached, are caught and printed so reporting an error cannot
     * crash.
     */
    private fun showError(e: Exception) {
        try {
            if (e is ApiException) {
                val ctx = requireContext()
                showErrorDialog(ctx.createGeneralErrorConfig(e.ndError.code))
            } else {
                val title = getString(R.string.common_error)
                val message = e.message ?: getString(R.string.common_error_network_error)
                val close = DialogButton(getString(R.string.common_close), null)
                close.action = { dismiss() }

                showWarningDialog(0, title = title, message = message, leftButton = close)
            }
        } catch (dialogError: Exception) {
            dialogError.printStackTrace()
        }
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = PvDetailBinding.bind(view)

        // A missing argument shows an error and returns early, so the adapter, pickers and flows
        // are never set up.
        val deviceUuid =
            arguments?.getString("device_uuid") ?: run {
                showError(IllegalArgumentException("Device UUID is required"))
                return
            }

        val deviceModel =
            arguments?.getString("device_model") ?: run {
                showError(IllegalArgumentException("Device model is required"))
                return
            }

        val controlLogRuleRepository =
            try {
                val json =
                    requireContext().assets.open("controllog/control-log-rule.json").bufferedReader().use {
                        it.readText()
                    }
                ControlLogRuleRepository().also {
                    // The parameterized Map<String, Any> type makes Moshi decode the top-level
                    // JSON object into a generic map. A null result is turned into an exception
                    // and is caught below, like read and parse failures.
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    it.configData = it.moshi.adapter<Map<String, Any>>(type).fromJson(json)
                        ?: throw IllegalArgumentException("Invalid JSON")
                }
            } catch (e: Exception) {
                // Every load or parse failure ends here and yields null, which the check below
                // turns into an error dialog.
                println("Error loading JSON: ${e.message}")

                null
            }

        if (controlLogRuleRepository == null) {
            showError(IllegalStateException("Failed to load control log rules"))
            return
        }

        // Title
        HeaderBinding.bind(binding!!.header).titleText.setText(R.string.common_control_log)

        // Initialize adapter with rule repository and device model
        adapter = ControlLogAdapter(controlLogRuleRepository, NDDeviceModel.fromRaw(deviceModel))

        // Setup RecyclerView
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // withLoadStateFooter wraps the list in a concatenated adapter with a footer for the
            // append state. The fragment's adapter field still points at the ControlLogAdapter
            // used for refresh and submitData.
            adapter =
                this@ControlLogFragment.adapter.withLoadStateFooter(
                    LoadStateFooterAdapter(ActionDispatcher(this@ControlLogFragment, 11)),
                )
            addItemDecoration(HorizontalMarginItemDecoration(context))
        }

        // Setup Load State Flow
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest runs in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            adapter.loadStateFlow.collectLatest { loadState ->
                // Show loading indicator
                binding!!.swipeRefresh.isRefreshing = loadState.refresh is LoadState.Loading

                // Show empty state
                val isEmpty = loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0
                // Shown only when a refresh finished without error and returned zero items; it is
                // hidden while loading or on error.
                binding!!.emptyContainer.visibility =
                    if (isEmpty) {
                        android.view.View.VISIBLE
                    } else {
                        android.view.View.GONE
                    }

                // Show error state
                val errorState =
                    loadState.refresh as? LoadState.Error
                        ?: loadState.append as? LoadState.Error
                        ?: loadState.prepend as? LoadState.Error

                // The first error found wins, checked in the order refresh, append, prepend, and
                // every emission that carries one opens a dialog.
                errorState?.let {
                    showError(it.error as Exception)
                }
            }
        }

        // Setup SwipeRefreshLayout
        binding!!.swipeRefresh.setOnRefreshListener {
            // Reloads the list with the current time window and UUID.
            adapter.refresh()
        }

        // Init Calendar
        // A new date (◀ ▶ or the dialog) resets the range to the whole day and reloads.
        datePickerView =
            binding!!.datePicker.apply {
                minDateInDays = 90
                currentTimestamp = System.currentTimeMillis()
                onDateSelectedHandler = DateSelectionCallback(this@ControlLogFragment, 0)
                clickListener = PickerClickListener(this@ControlLogFragment, 0)
            }

        // Calendar: a date picked in the dialog moves the date view
        calendarViewModel.value.minDtm.observe(viewLifecycleOwner) { DateSelectionCallback(this, 1)(it) }

        // Time range picker: a tap opens the time sheet, an accepted range becomes the window
        timeRangePickerView =
            binding!!.timeRangePicker.apply {
                onTimePickerRequestListener = TimePickerResultCallback(this@ControlLogFragment, 0)
                // The four range values are ignored; any change is forwarded as code 1 with this
                // picker view.
                onTimeRangeChangedListener = { _, _, _, _ -> PickerClickListener(this@ControlLogFragment, 1).onClick(this) }
            }

        // Date view
        binding!!.dateLabel.setOnClickListener(PickerClickListener(this, 0))

        // Initial date and time
        val calendar = Calendar.getInstance()
        calendar.setStartOfDay(null)
        val initialDate = calendar.timeInMillis
        // The window spans one local day: from midnight to 23:59:59.999, since 24 × 3600 × 1000 −
        // 1 = 86,399,999 ms.
        controlLogViewModel.value.startTimeFlow.value = initialDate
        // Last millisecond of the same day
        controlLogViewModel.value.endTimeFlow.value = initialDate + 86399999L

        controlLogViewModel.value.deviceUuidFlow.value = deviceUuid

        // Start collecting data
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so the
            // list only shows the latest query.
            controlLogViewModel.value.pagingData.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }
}
