/*
 * Routes LiveData emissions to screen-specific handlers. One Observer class serves many fragments
 * and one service: the integer type, fixed at construction, picks the when-branch to run and the
 * concrete class that owner is cast to. Each branch casts both owner and the emitted value to the
 * types it expects, so pairing a type with the wrong owner or LiveData fails with a
 * ClassCastException on the first emission. Branches follow a few patterns. Boolean flags toggle a
 * view or button. Event-wrapped Resources show a loading dialog, then run a success or error
 * action. Chart lists update a total and feed a chart. Status or dialog events trigger navigation
 * or a dialog handler. Nothing is stored between calls beyond owner and type.
 */
package app.observer

import account.DeleteAccountAction
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.wifisetup.cloud.OnlineSettingArgs
import app.wifisetup.cloud.WifiSettingAction
import app.wifisetup.cloud.WifiSettingCallback
import attosetup.AttoCheckAction
import batterychart.BatteryChartData
import callbacks.ChartSelectionCallback
import callbacks.DelayedTask
import callbacks.FragmentResultAction
import charts.BarChartView
import charts.ChartDataPoint
import darfon.BatterySelectionCallback
import app.ui.callback.LambdaDispatcher
import resource.Event
import resource.Resource
import format.NumberFormatter
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.ui.component.chart.ChartDataAble
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.general.GeneralSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.cam.CamSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.motion.PrivaRoFragment
import io.mirilin.ecogenie.ui.devicesettings.general.smalia.SmaliaControllerSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.smalia.SmaliaDeviceSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.smartmeter.SmartMeterSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.t2msm.T2MSMSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.general.thermo.ThermoSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.network.AttoNetworkSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.network.EdgeNetworkSettingFragment
import io.mirilin.ecogenie.ui.devicesetup.atto.SetupAttoCheckFragment
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.ecogenie.ui.main.MainActivityViewModel
import io.mirilin.ecogenie.ui.main.account.DeleteAccountFragment
import io.mirilin.ecogenie.ui.main.account.ResetPasswordFragment
import io.mirilin.ecogenie.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment
import io.mirilin.ecogenie.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.pv.fragment.SolarPowerFragment
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.ecogenie.ui.main.home.entry.component.PowerReportPercentageItem
import io.mirilin.ecogenie.ui.powerreport.fragment.BatteryDailyPowerReportFragment
import io.mirilin.ecogenie.ui.powerreport.fragment.WeeklyPowerReportFragment
import io.mirilin.ecogenie.ui.signin.entry.SigninEntryFragment
import io.mirilin.ecogenie.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.ecogenie.ui.signin.signin.SignInFragment
import io.mirilin.ecogenie.ui.signin.signup.SignUpFragment
import io.mirilin.product.ecogenie.NDEcogenieLongConnectionHandler
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.ecogenie.socket.impl.websocket.services.WebSocketTaskService
import java.util.Calendar
import kotlin.math.abs
import navargs.OfflineSettingArgs
import navutil.NavigationUtil
import power.PowerCalculator
import report.PercentageItemHelper
import signin.SignInResultAction
import app.factory.SwitchLambda
import app.ui.callbacks.CallbackDispatcher
import timeutil.CalendarHelper
import weeklyreport.WeeklyPowerData
import whitelist.PwdPurposeCallback
import whitelist.PwdPurposeResultAction

/**
 * A consolidated observer for common UI logic. It holds a reference to the owner
 * and executes the relevant observation logic.
 *
 * @param owner The observer's owner, cast to the necessary type.
 * @param type An integer to determine which observation logic to execute.
 */
class FragmentObserver(@JvmField val owner: Any, @JvmField val type: Int) : Observer<Any?> {
    /**
     * Runs on each emission from the LiveData this is registered on. LiveData also re-delivers its
     * latest value when an observer becomes active again, so branches that read a bare value
     * rather than an Event act again on that replay.
     */
    override fun onChanged(value: Any?) {
        // Any type not matched below, including negative numbers and anything above 28, falls to
        // the final else and is handled as a camera settings screen.
        when (type) {
            0 -> {
                // The flag goes straight to the owner's visibility update; a null emission fails
                // this non-null cast with an exception instead of being ignored.
                val show = value as Boolean
                (owner as PrivaRoFragment).updateLastMotionLocationVisibility(show)
            }

            1 -> {
                // Smalia controller
                val show = value as Boolean
                (owner as SmaliaControllerSettingsFragment).updateLastMotionLocationVisibility(show)
            }

            2 -> {
                // Smalia device
                val show = value as Boolean
                (owner as SmaliaDeviceSettingsFragment).updateLastMotionLocationVisibility(show)
            }

            3 -> {
                // Same pattern as the other visibility branches: the Boolean is handed on
                // unchanged, and the owner decides what it shows or hides.
                val show = value as Boolean
                (owner as SmartMeterSettingsFragment).updateLastMotionLocationVisibility(show)
            }

            4 -> {
                // T2MSM
                val show = value as Boolean
                (owner as T2MSMSettingsFragment).updateLastMotionLocationVisibility(show)
            }

            5 -> {
                // Thermo
                val show = value as Boolean
                (owner as ThermoSettingsFragment).updateLastMotionLocationVisibility(show)
            }

            // getContentIfNotHandled gives the content once; a later delivery of the same Event
            // returns null and the whole branch is skipped, so the dialog and result action do not
            // repeat.
            6 -> {
                val event = value as Event<Resource<*>>
                val resource = event.getContentIfNotHandled()
                if (resource != null) {
                    val fragment = owner as PwdPurposeFragment
                    when (resource.status) {
                        Status.LOADING -> {
                            // LOADING opens the base fragment's loading dialog with a
                            // PwdPurposeCallback built for this fragment; the numeric arguments
                            // are forwarded as they stand.
                            NDBaseFragment.showLoadingDialog(
                                fragment, 504, false, 30000L, null,
                                PwdPurposeCallback(fragment, 3), null, 472
                            )
                        }

                        Status.SUCCESS -> {
                            // SUCCESS and ERROR both build a PwdPurposeResultAction, but with the
                            // two arguments in opposite order, so Kotlin resolves a different
                            // constructor for each outcome.
                            fragment.runAction(PwdPurposeResultAction(resource, fragment))
                        }

                        Status.ERROR -> {
                            fragment.runAction(PwdPurposeResultAction(fragment, resource))
                        }

                        else -> {}
                    }
                }
            }

            7 -> {
                // The list must be non-null, because the !! below throws on null; an empty list
                // only skips the initial selection and still reaches setRawData.
                val sessions = value as List<BatteryChartData>?
                val fragment = owner as DarfonBatteryFragment
                // Set selection callback
                fragment.lineChartWrapper.chartView?.setSelectionCallback(
                    BatterySelectionCallback(fragment, 0)
                )

                // Select the first entry
                val initialChartData = sessions!!.firstOrNull()
                // The first entry seeds the chart's selected unit and whether a battery percentage
                // is shown. The selection callback is attached just above, so later selections go
                // through it.
                if (initialChartData != null) {
                    fragment.lineChartWrapper.chartView?.setSelectedUnit(initialChartData.unit)
                    val hasPercent = initialChartData.batteryPercent != null
                    fragment.updateSelectedValueState(hasPercent)
                    // The percent text, its unit and the divider are only made visible here, never
                    // hidden, so once shown they stay visible even if a later first entry has no
                    // percentage.
                    if (hasPercent) {
                        fragment.batteryPercentSelectedValueTextView.visibility = View.VISIBLE
                        fragment.batteryPercentSelectedValueUnit.visibility = View.VISIBLE
                        fragment.vDivider.visibility = View.VISIBLE
                    }
                }

                // Populate chart data
                fragment.lineChartWrapper.chartView?.setRawData(sessions.map { it as ChartDataAble })
            }

            8 -> {
                // The status is nullable; null, like every status other than CONNECTED and
                // DISCONNECTED, lands in the else branch and is ignored.
                val connectionStatus = value as NDEcogenieLongConnectionHandler.ConnectionStatus?
                val service = owner as WebSocketTaskService
                when (connectionStatus) {
                    NDEcogenieLongConnectionHandler.ConnectionStatus.CONNECTED -> {
                        // Drains the queue once the connection is up, sending tasks in the order
                        // poll returns them until it is empty. poll removes each task as it is
                        // read, and the client call is skipped when socketClient is null.
                        while (service.pendingTasks.size > 0) {
                            service.pendingTasks.poll()?.let { task ->
                                service.socketClient?.send(task)
                            }
                        }
                    }

                    NDEcogenieLongConnectionHandler.ConnectionStatus.DISCONNECTED -> {
                        // Clearing every callback and message on the handler first means repeated
                        // DISCONNECTED emissions restart a single one-second DelayedTask instead
                        // of queueing several.
                        service.handler.removeCallbacksAndMessages(null)
                        service.handler.postDelayed(DelayedTask(service, 1), 1000L)
                    }

                    else -> {
                        // Ignore other states
                    }
                }
            }

            9 -> {
                val points = value as List<ChartDataPoint>
                val fragment = owner as DarfonPvFragment
                // The total is only written for a non-empty list, so an empty emission leaves the
                // previous total on screen while the chart below still receives the empty list.
                // Example: points whose powerOf values are 100 and 250 sum to 350, which
                // NumberFormatter turns into the text.
                if (points.isNotEmpty()) {
                    val binding = fragment.binding
                    val totalPower = NumberFormatter.format(points.sumOf { PowerCalculator.powerOf(it) })
                    binding.tvTotalPower.text = totalPower
                }

                // The selection and empty-data callbacks are attached again on every emission,
                // before the data is set.
                fragment.binding.v2pPowerChart.chartView
                    ?.setTwoWaySelectionCallback(ChartSelectionCallback(fragment, 2))

                fragment.binding.v2pPowerChart
                    .setEmptyDataCallback(LambdaDispatcher(fragment, 10))

                val chartView = fragment.binding.v2pPowerChart.chartView
                if (chartView != null) {
                    // The chart's reference time is a fresh Calendar adjusted by the first point's
                    // timestamp; with no points, applyTimestamp receives null.
                    val instance = Calendar.getInstance()
                    CalendarHelper.applyTimestamp(instance, points.firstOrNull()?.getTimestamp())
                    BarChartView.setChartData(chartView, points, null, instance.timeInMillis, null, 58)
                }
            }

            10 -> {
                // The first list feeds the V2P total and the chart's first series. The second,
                // held as v2pList, feeds the P2V total and the second series.
                val t2msList = value as Pair<List<ChartDataPoint>, List<ChartDataPoint>>
                val v2pList = t2msList.second
                val fragment = owner as DarfonT2msFragment
                val binding = fragment.binding
                val v2pFormat = fragment.getString(fragment.v2pTextRes)
                // An empty list shows "--" instead of a number. Either way, the text is placed
                // into the string resource through String.format.
                val v2pValue = if (t2msList.first.isNotEmpty()) {
                    NumberFormatter.format(t2msList.first.sumOf { PowerCalculator.powerOf(it) })
                } else "--"
                val v2pText = String.format(v2pFormat, v2pValue)
                binding.tvV2PPower.text = v2pText

                val p2vFormat = fragment.getString(fragment.p2vTextRes)
                // abs makes the summed value positive before formatting. Example: powers of -120
                // and -30 sum to -150 and display as 150.
                val p2vValue = if (v2pList.isNotEmpty()) {
                    NumberFormatter.format(abs(v2pList.sumOf { PowerCalculator.powerOf(it) }))
                } else "--"
                val p2vText = String.format(p2vFormat, p2vValue)
                binding.tvP2VPower.text = p2vText

                // Update chart
                fragment.binding.v2pPowerChart.chartView
                    ?.setTwoWaySelectionCallback(ChartSelectionCallback(fragment, 3))
                fragment.binding.v2pPowerChart
                    .setEmptyDataCallback(LambdaDispatcher(fragment, 11))
                // The moving callback comes from the view model, so it is the same object each
                // time this branch runs.
                fragment.binding.v2pPowerChart.chartView
                    ?.setMovingCallback(fragment.viewModel.movingCallback)
                val chartView = fragment.binding.v2pPowerChart.chartView
                if (chartView != null) {
                    val instance = Calendar.getInstance()
                    CalendarHelper.applyTimestamp(instance, t2msList.first.firstOrNull()?.getTimestamp())
                    // Unlike the battery report branch, the selected unit and the selected first
                    // and second data are read from the view model rather than taken from the new
                    // lists.
                    chartView.setTwoWayChartData(
                        t2msList.first,
                        v2pList,
                        instance.timeInMillis,
                        fragment.viewModel.selectedUnit,
                        fragment.viewModel.selectedPositiveData,
                        fragment.viewModel.selectedNegativeData
                    )
                }
            }

            11 -> {
                // A status of null comes from an event whose content was already taken, which was
                // acted on then: it is ignored, so a replayed event does not navigate again. Every
                // other non-ONLINE status goes to the offline setting screen.
                val status = (value as Event<NDDevice.OnlineStatus>).getContentIfNotHandled()
                val fragment = owner as AttoNetworkSettingFragment
                when (status) {
                    null -> {}

                    // Both outcomes pass the fragment's uuid under the key "uuid" in a fresh
                    // Bundle; only the navigation action id differs.
                    NDDevice.OnlineStatus.ONLINE -> {
                        val controller = fragment.findNavController()
                        val uuid = fragment.uuid
                        OnlineSettingArgs(uuid)
                        controller.navigate(
                            R.id.action_home_to_cellular_setting,
                            Bundle().apply { putString("uuid", uuid) })
                    }

                    else -> {
                        val controller = fragment.findNavController()
                        val uuid = fragment.uuid
                        OfflineSettingArgs(uuid)
                        controller.navigate(
                            R.id.action_home_to_setting_off,
                            Bundle().apply { putString("uuid", uuid) })
                    }
                }
            }

            12 -> {
                // As in the Atto branch, a null status from an already-taken event is ignored, not
                // routed to the offline screen.
                val status = (value as Event<NDDevice.OnlineStatus>).getContentIfNotHandled()
                val fragment = owner as EdgeNetworkSettingFragment
                when (status) {
                    null -> {}

                    // The online path goes through NavigationUtil.safeNavigate, while the offline
                    // path below calls the controller's navigate directly.
                    NDDevice.OnlineStatus.ONLINE -> {
                        val controller = fragment.findNavController()
                        val uuid = fragment.uuid
                        OnlineSettingArgs(uuid)
                        NavigationUtil.safeNavigate(
                            controller, R.id.action_home_to_ethernet_setting,
                            Bundle().apply { putString("uuid", uuid) })
                    }

                    else -> {
                        val controller = fragment.findNavController()
                        val uuid = fragment.uuid
                        OfflineSettingArgs(uuid)
                        controller.navigate(
                            R.id.action_ethernet_home_to_setting_off,
                            Bundle().apply { putString("uuid", uuid) })
                    }
                }
            }

            13 -> {
                // Destructures the pair. sessions fills the total watts and the chart's first
                // series, and v2pSessions fills the charging total and the second series.
                val (sessions, v2pSessions) = value as Pair<List<ChartDataPoint>, List<ChartDataPoint>>
                val fragment = owner as BatteryDailyPowerReportFragment
                // Each total is written only when its own list is non-empty, so one text can
                // update while the other keeps its previous value.
                if (sessions.isNotEmpty()) {
                    val binding = fragment.binding
                    val sumVal = sessions.sumOf { PowerCalculator.powerOf(it) }
                    val totalTodayWatts = String.format(NumberFormatter.format(sumVal))
                    binding.tvTotalWattsNumber.text = totalTodayWatts
                }

                if (v2pSessions.isNotEmpty()) {
                    val binding = fragment.binding
                    // The charging sum passes through abs before formatting, so a negative total
                    // such as -80 is shown as 80.
                    val totalChargingTodayWatts =
                        v2pSessions.sumOf { PowerCalculator.powerOf(it) }
                            .let { sum -> NumberFormatter.format(abs(sum)) }
                    binding.tvTotalChargeWattsNumber.text = totalChargingTodayWatts
                }

                fragment.binding.todayReportPowerChart.chartView
                    ?.setTwoWaySelectionCallback(ChartSelectionCallback(fragment, 5))

                val chartView =
                    fragment.binding.todayReportPowerChart.chartView
                if (chartView != null) {
                    val instance = Calendar.getInstance()
                    CalendarHelper.applyTimestamp(instance, sessions.firstOrNull()?.getTimestamp())
                    // The initial selection is the first point of each series, and null is passed
                    // where the T2MS branch passes a selected unit.
                    chartView.setTwoWayChartData(
                        sessions,
                        v2pSessions,
                        instance.timeInMillis,
                        null,
                        sessions.firstOrNull(),
                        v2pSessions.firstOrNull()
                    )
                }
            }

            14 -> {
                // Update UI
                val chartDataList = value as List<WeeklyPowerData>
                val fragment = owner as WeeklyPowerReportFragment
                // itemList is the current value of the fragment's percentageItems, and its items
                // are changed in place. Nothing changes when the lengths differ, for example 7
                // weekly points against 6 items.
                val itemList = fragment.percentageItems.value as List<PowerReportPercentageItem>
                if (chartDataList.size == itemList.size) {
                    for (index in chartDataList.indices) {
                        // Items and data are paired by index. "EEE" gives the short weekday name
                        // and "MM/dd" the month and day, both in the fragment's locale.
                        val item = itemList[index]
                        // Day
                        item.setTitle(
                            util.AppHelpers.formatDate(
                                chartDataList[index].timestamp,
                                "EEE",
                                fragment.locale
                            )
                        )
                        // Date
                        item.setSubtitle(
                            util.AppHelpers.formatDate(
                                chartDataList[index].timestamp,
                                "MM/dd",
                                fragment.locale
                            )
                        )
                        // The primary value is set for every model; the check below adds the
                        // secondary value only for smart meters.
                        item.setPrimaryValue(chartDataList[index].primaryValue)
                        // Smart meters also show the secondary value
                        if (fragment.args.reportInfo.getReport().getModel() == NDDeviceModel.SMART_METER) {
                            // For other models the secondary value and its visibility are not
                            // touched here, so an item keeps whatever secondary state it already
                            // had.
                            item.setSecondaryValue(chartDataList[index].secondaryValue)
                            item.setShowSecondary(true)
                        }
                    }
                    // Runs once after the loop, so the percentage update sees every item's new
                    // values together.
                    PercentageItemHelper.updatePercentages(itemList)
                }
            }

            15 -> {
                val points = value as List<ChartDataPoint>
                val fragment = owner as FuelCellTodayDetailFragment
                // Same total-and-chart pattern as the Darfon PV branch, applied to the fuel cell's
                // today chart.
                if (points.isNotEmpty()) {
                    val binding = fragment.binding
                    val totalPower = NumberFormatter.format(points.sumOf { PowerCalculator.powerOf(it) })
                    binding.tvTotalPower.text = totalPower
                }

                fragment.binding.todayPowerChart.chartView
                    ?.setTwoWaySelectionCallback(ChartSelectionCallback(fragment, 8))

                // The empty-data callback is re-attached on every emission, as are the selection
                // callbacks in the other chart branches.
                fragment.binding.todayPowerChart
                    .setEmptyDataCallback(LambdaDispatcher(fragment, 15))

                val chartView = fragment.binding.todayPowerChart.chartView
                if (chartView != null) {
                    val instance = Calendar.getInstance()
                    CalendarHelper.applyTimestamp(instance, points.firstOrNull()?.getTimestamp())
                    BarChartView.setChartData(chartView, points, null, instance.timeInMillis, null, 58)
                }
            }

            16 -> {
                // A null result means the event was already taken, and the whole branch is
                // skipped.
                val resource = (value as Event<Resource<*>>).getContentIfNotHandled()
                if (resource != null) {
                    val fragment = owner as WiFiSettingCloudFragment
                    when (resource.status) {
                        // LOADING shows the dialog with the applying-settings text and a
                        // WifiSettingCallback for this fragment.
                        Status.LOADING -> NDBaseFragment.showLoadingDialog(
                            fragment, 0, false, 60000L, fragment.getString(R.string.wifi_setting_applying),
                            WifiSettingCallback(fragment, 3), null, 456
                        )

                        Status.SUCCESS -> fragment.runAction(
                            WifiSettingAction(
                                fragment,
                                1
                            )
                        )

                        // ERROR hands the resource to a FragmentResultAction, together with the
                        // fragment and a fixed code.
                        Status.ERROR -> fragment.runAction(
                            FragmentResultAction(
                                9,
                                resource,
                                fragment
                            )
                        )

                        else -> {}
                    }
                }
            }

            17 -> {
                val resource = (value as Event<Resource<*>>).getContentIfNotHandled()
                val fragment: NDBaseFragment = owner as SigninEntryFragment
                // Here the resource is not checked for null first: resource?.status is null for an
                // already-taken event and falls to the empty else.
                when (resource?.status) {
                    Status.LOADING -> NDBaseFragment.showLoadingDialog(
                        fragment, 0, false, 10000L, null, null, null, 506
                    )

                    // On success the fragment runs a SwitchLambda built from itself and a fixed
                    // code.
                    Status.SUCCESS -> fragment.runAction(
                        SwitchLambda(
                            fragment, 20
                        )
                    )

                    Status.ERROR -> fragment.runAction(
                        FragmentResultAction(
                            10,
                            fragment,
                            resource
                        )
                    )

                    else -> {}
                }
            }

            18 -> {
                // The Send button's enabled state follows each validity emission directly.
                val isValid = value as Boolean
                (owner as ForgetPasswordFragment).binding.btnSend.setEnabled(isValid)
            }

            19 -> {
                // Takes a bare Resource, not an Event, so every delivery, including a replay to a
                // re-activated observer, repeats the dialog or the action.
                val resource = value as Resource<*>
                val fragment = owner as SignInFragment
                when (resource.status) {
                    Status.LOADING -> NDBaseFragment.showLoadingDialog(
                        fragment, 0, false, null, null, null, null, 510
                    )

                    // SUCCESS and ERROR both use SignInResultAction, and only the third argument,
                    // 0 or 1, separates the two outcomes.
                    Status.SUCCESS -> fragment.runAction(
                        SignInResultAction(resource, fragment, 0)
                    )

                    Status.ERROR -> fragment.runAction(
                        SignInResultAction(resource, fragment, 1)
                    )

                    else -> {}
                }
            }

            20 -> {
                // The Sign Up button's enabled state follows each validity emission directly.
                val isValid = value as Boolean
                (owner as SignUpFragment).binding.btnSignUp.setEnabled(isValid)
            }

            21 -> {
                val resource = (value as Event<Resource<*>>).getContentIfNotHandled()
                val fragment = owner as DeleteAccountFragment
                // Follows the sign-in entry pattern: a null status, from an already-taken event,
                // falls to else and does nothing.
                when (resource?.status) {
                    Status.LOADING -> NDBaseFragment.showLoadingDialog(
                        fragment, 0, false, null, null, null, null, 510
                    )

                    // Success runs a DeleteAccountAction built with a fixed code, and error passes
                    // the resource on to FragmentResultAction.
                    Status.SUCCESS -> fragment.runAction(
                        DeleteAccountAction(fragment, 1)
                    )

                    Status.ERROR -> fragment.runAction(
                        FragmentResultAction(18, fragment, resource)
                    )

                    else -> {}
                }
            }

            22 -> {
                // The Confirm button's enabled state follows each validity emission directly.
                val isValid = value as Boolean
                (owner as ResetPasswordFragment).binding.btnConfirm.setEnabled(isValid)
            }

            23 -> {
                val resource = (value as Event<Resource<*>>).getContentIfNotHandled()
                val fragment: NDBaseFragment = owner as SetBiometricFragment
                // As in the other Event branches, a null status from an already-taken event does
                // nothing.
                when (resource?.status) {
                    Status.LOADING -> NDBaseFragment.showLoadingDialog(
                        fragment, 0, false, null, null, null, null, 510
                    )

                    // Success runs an ActionDispatcher built from the fragment and a fixed code.
                    Status.SUCCESS -> fragment.runAction(
                        actions.ActionDispatcher(fragment, 5)
                    )

                    Status.ERROR -> fragment.runAction(
                        FragmentResultAction(22, fragment, resource)
                    )

                    else -> {}
                }
            }

            24 -> {
                val status =
                    (value as Event<DialogActionType>).getContentIfNotHandled()
                val fragment = owner as SetupAttoCheckFragment
                // Only positive and negative clicks are handled, each through an AttoCheckAction
                // with its own code (1 or 2); other dialog actions and an already-taken event
                // (null) do nothing.
                when (status) {
                    DialogActionType.POSITIVE_BUTTON_CLICK -> fragment.handleDialogAction(
                        AttoCheckAction(
                            fragment,
                            1
                        )
                    )

                    DialogActionType.NEGATIVE_BUTTON_CLICK -> fragment.handleDialogAction(
                        AttoCheckAction(
                            fragment,
                            2
                        )
                    )

                    else -> {}
                }
            }

            25 -> {
                val points = value as List<ChartDataPoint>
                val fragment = owner as SolarPowerFragment
                // Same total-and-chart pattern as the Darfon PV branch; an empty list leaves the
                // previous total text in place.
                if (points.isNotEmpty()) {
                    val binding = fragment.binding
                    val totalPower = NumberFormatter.format(points.sumOf { PowerCalculator.powerOf(it) })
                    binding.tvTotalPower.text = totalPower
                }

                fragment.binding.v2pPowerChart.chartView
                    ?.setTwoWaySelectionCallback(ChartSelectionCallback(fragment, 13))

                // Unlike the PV and fuel cell branches, the empty-data callback here is a
                // CallbackDispatcher rather than a LambdaDispatcher.
                fragment.binding.v2pPowerChart
                    .setEmptyDataCallback(CallbackDispatcher(fragment, 15))

                val chartView = fragment.binding.v2pPowerChart.chartView
                if (chartView != null) {
                    val instance = Calendar.getInstance()
                    CalendarHelper.applyTimestamp(instance, points.firstOrNull()?.getTimestamp())
                    BarChartView.setChartData(chartView, points, null, instance.timeInMillis, null, 58)
                }
            }

            26 -> {
                // The flag is passed straight to the battery settings fragment's visibility
                // update.
                val show = value as Boolean
                (owner as KpGwbpASettingsFragment).updateLastMotionLocationVisibility(show)
            }

            27 -> {
                // The flag is passed straight to the general settings fragment's visibility
                // update.
                val show = value as Boolean
                (owner as GeneralSettingsFragment).updateLastMotionLocationVisibility(show)
            }

            28 -> {
                // Visible shows the counter and swaps the default menu item for the coach item;
                // Invisible reverses both. A null menu item is skipped by the ?. call, and the
                // other changes are still made.
                val state = value as MainActivityViewModel.CoachViewState
                val fragment = owner as DeviceEntryFragment
                when (state) {
                    MainActivityViewModel.CoachViewState.Visible -> {
                        fragment.binding.tvCoachCounter.visibility = View.VISIBLE
                        fragment.defaultMenuItem?.isVisible = false
                        fragment.coachMenuItem?.isVisible = true
                    }

                    MainActivityViewModel.CoachViewState.Invisible -> {
                        fragment.coachMenuItem?.isVisible = false
                        fragment.defaultMenuItem?.isVisible = true
                        // INVISIBLE rather than GONE, so the counter keeps its layout space while
                        // hidden.
                        fragment.binding.tvCoachCounter.visibility = View.INVISIBLE
                    }
                }
            }

            else -> {
                // Reached for every unmatched type, so the owner must be a CamSettingsFragment and
                // the value a Boolean.
                val show = value as Boolean
                (owner as CamSettingsFragment).updateLastMotionLocationVisibility(show)
            }
        }
    }
}
