/*
 * Routes one callback argument to one of many handlers, picked by the integer kind fixed at
 * construction, so a single function type can act as a listener, an observer, a Paging load-state
 * callback, a chart filter or a database read. Each call casts target to the type its case expects
 * and casts the argument the same way, so a kind paired with the wrong target or argument type
 * fails with ClassCastException when invoked. Most cases change views, view models or navigation
 * and yield Unit, while cases 12, 16, 22, 23 and 26 return a value the caller uses. Nothing is
 * kept between calls beyond the two constructor values.
 */
package app.ui.callback

import account.AccountHolder
import ble.BleStatusCallback
import app.wifisetup.ble.WiFiAccessPointItem
import chart.ChartController
import chartdata.ChartDataPoint
import app.viewmodel.error.ControlErrorViewModel
import serviceconverters.JsonConverters
import cachedao.MyServiceDao_Impl
import app.ui.dispatch.ViewClickListener
import gateway.GatewayItem
import gateway.GatewayTypeA
import gateway.GatewayTypeB
import gateway.GatewayTypeC
import gateway.GatewayTypeD
import gateway.GatewayTypeE
import holder.ArticleViewHolder
import holder.FooterViewHolder
import holder.LinkViewHolder
import resource.Event
import resource.Resource
import navigation.NavigationUtil
import pwd.PwdWhiteListEvent
import util.IntentHelper
import util.LinkHelper
import web.WebViewFragment

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.viewpager2.widget.ViewPager2

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.repository.AccountRepository
import io.mirilin.ecogenie.data.services.ServiceFetchCall
import io.mirilin.ecogenie.data.services.ServiceRepository
import io.mirilin.ecogenie.data.user.AccountData
import io.mirilin.ecogenie.network.retrofit.createGeneralErrorConfig
import io.mirilin.ecogenie.storage.cache.data.ServiceEntity
import io.mirilin.ecogenie.storage.preference.Preference
import io.mirilin.ecogenie.ui.devicesettings.general.omronenv.GeneralBleSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.general.taipowermeter.TPMeterSettingsFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.MotionNtSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.login.LogInCallbackFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.ecogenie.ui.extension.LinkBehavior
import io.mirilin.ecogenie.ui.main.MainTab
import io.mirilin.ecogenie.ui.main.account.DeleteAccountFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment
import io.mirilin.ecogenie.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment
import io.mirilin.ecogenie.ui.main.home.entry.viewholder.EntryFooterViewHolder
import io.mirilin.ecogenie.ui.main.home.search.PostSearchResultFragment
import io.mirilin.ecogenie.ui.main.service.detail.ServiceDetailViewModel
import io.mirilin.ecogenie.ui.signin.bioauth.BioAuthPromptFragment
import io.mirilin.ecogenie.ui.signin.signin.SignInViewModel
import io.mirilin.ecogenie.ui.signin.signup.SignUpFragment
import io.mirilin.ecogenie.ui.signin.signup.SignUpPwdFragment
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment
import io.mirilin.ecogenie.ui.splash.AppUpdateStatus
import io.mirilin.ecogenie.ui.splash.SplashActivity
import io.mirilin.ecogenie.ui.splash.SplashActivityObserver
import io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2
import io.mirilin.product.ecogenie.socket.model.gdp.WiFiAccessPoint

/**
 * The pair target and kind decides all behavior; both are read on every call and never change.
 * Kinds 0 through 28 each have their own case, and any other kind, negative ones included, falls
 * into the final branch, which expects an Event holding an AppUpdateStatus and a SplashActivity
 * target.
 */
class LambdaDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {

    /**
     * Returns Unit unless a case returns earlier. Case 13 also returns Unit early when its event
     * was already consumed. The argument's expected type differs per case.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Passes the new switch state to the settings fragment; case 6 does the same for
            // another settings fragment.
            0 -> {
                (target as GeneralBleSettingFragment).onToggleChanged(p1 as Boolean)
            }
            // Passes the clicked view to the listener unchanged.
            1 -> {
                (target as ViewClickListener).onClick(p1 as View)
            }
            // Cases 2 to 5 share one pattern: the URL is bound to one of the holder's link views
            // with system-browser behavior, then the holder's own onClick runs with that same
            // view, so the link is acted on at once instead of waiting for a tap. They differ only
            // in holder type and in whether footer or articleUrls is used.
            2 -> {
                val url = p1 as String
                // The holder is passed both as the view's owner and as the object whose onClick
                // runs next.
                LinkHelper.bind((target as EntryFooterViewHolder).footer, LinkBehavior.SystemBrowser, url, target)
                target.onClick(target.footer)
            }
            3 -> {
                val url = p1 as String
                LinkHelper.bind((target as ArticleViewHolder).articleUrls, LinkBehavior.SystemBrowser, url, target)
                target.onClick(target.articleUrls)
            }
            4 -> {
                val url = p1 as String
                LinkHelper.bind((target as FooterViewHolder).articleUrls, LinkBehavior.SystemBrowser, url, target)
                target.onClick(target.articleUrls)
            }
            5 -> {
                val url = p1 as String
                LinkHelper.bind((target as LinkViewHolder).footer, LinkBehavior.SystemBrowser, url, target)
                target.onClick(target.footer)
            }
            6 -> {
                (target as TPMeterSettingsFragment).onToggleChanged(p1 as Boolean)
            }
            // Maps only the refresh part of the Paging load state to the three views; append and
            // prepend states are ignored. Loading shows only the progress indicator, and Error
            // shows only the empty note.
            7 -> {
                val combinedLoadStates = p1 as CombinedLoadStates
                // The when covers all three LoadState subclasses, so no else branch is needed.
                when (val refreshState: LoadState = combinedLoadStates.refresh) {
                    is LoadState.Loading -> {
                        (target as PostSearchResultFragment).binding.emptyText.visibility = View.GONE
                        target.binding.postList.visibility = View.GONE
                        target.binding.progress.visibility = View.VISIBLE
                    }
                    is LoadState.Error -> {
                        (target as PostSearchResultFragment).binding.emptyText.visibility = View.VISIBLE
                        target.binding.postList.visibility = View.GONE
                        target.binding.progress.visibility = View.GONE
                    }
                    is LoadState.NotLoading -> {
                        // A finished load with zero items shows the empty note and hides the list,
                        // the same as an error.
                        if ((target as PostSearchResultFragment).adapter.value.itemCount > 0) {
                            target.binding.emptyText.visibility = View.GONE
                            target.binding.postList.visibility = View.VISIBLE
                            target.binding.progress.visibility = View.GONE
                        } else {
                            target.binding.emptyText.visibility = View.VISIBLE
                            target.binding.postList.visibility = View.GONE
                            target.binding.progress.visibility = View.GONE
                        }
                    }
                }
            }
            // Stores the item carried by the whitelist event as the view model's selected item.
            8 -> {
                (target as PwdWhiteListFragment).viewModel().selectedItem.value = (p1 as PwdWhiteListEvent).item
            }
            // Cases 9, 10, 11 and 15 switch a chart footer: true hides the footer background, text
            // and icon, false shows them. The readout texts change style at the same time, using
            // the regular and bold set while the footer shows and the equipNumber set while it is
            // hidden, so both branches must name the same views or a view keeps its previous
            // style.
            9 -> {
                val hideFooter = p1 as Boolean
                val fragment = target as DarfonBatteryFragment
                // Example: hideFooter = true sets all three footer views to GONE and takes the
                // else branch below.
                fragment.footerBackground.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerText.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerIcon.visibility = if (hideFooter) View.GONE else View.VISIBLE
                if (!hideFooter) {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.chart_time_selected_regular)
                    fragment.batteryUsageSelectedValueTextView.setTextAppearance(R.style.chart_value_selected_bold)
                    fragment.batteryUsageSelectedValueUnit.setTextAppearance(R.style.chart_unit_selected_regular)
                    fragment.batteryPercentSelectedValueTextView.setTextAppearance(R.style.chart_value_selected_bold)
                    fragment.batteryPercentSelectedValueUnit.setTextAppearance(R.style.chart_unit_selected_regular)
                    // The divider color follows the footer state as well; case 11 does the same,
                    // while cases 10 and 15 leave their dividers unchanged.
                    fragment.vDivider.setBackgroundResource(R.color.divider_chart_footer_shown)
                } else {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.chart_time_selected_equipNumber)
                    fragment.batteryUsageSelectedValueTextView.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.batteryUsageSelectedValueUnit.setTextAppearance(R.style.chart_unit_selected_equipNumber)
                    fragment.batteryPercentSelectedValueTextView.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.batteryPercentSelectedValueUnit.setTextAppearance(R.style.chart_unit_selected_equipNumber)
                    fragment.vDivider.setBackgroundResource(R.color.divider_chart_footer_hidden)
                }
            }
            // The same footer switch, reached through view bindings rather than direct view
            // fields. While the footer is hidden, the secondary and tertiary values take the same
            // equipNumber style as the main value.
            10 -> {
                val hideFooter = p1 as Boolean
                val fragment = target as DarfonPvFragment
                fragment.footerBinding.background.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerBinding.text.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerBinding.icon.visibility = if (hideFooter) View.GONE else View.VISIBLE
                if (!hideFooter) {
                    fragment.binding.chartSelectedTimeText.setTextAppearance(R.style.chart_time_selected_regular)
                    fragment.binding.selectedValueText.setTextAppearance(R.style.chart_value_selected_bold)
                    fragment.binding.secondaryValueText.setTextAppearance(R.style.chart_value_secondary_regular)
                    fragment.binding.tertiaryValueText.setTextAppearance(R.style.chart_value_secondary_regular)
                    fragment.binding.selectedValueUnit.setTextAppearance(R.style.chart_unit_selected_regular)
                } else {
                    fragment.binding.chartSelectedTimeText.setTextAppearance(R.style.chart_time_selected_equipNumber)
                    fragment.binding.selectedValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.secondaryValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.tertiaryValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.selectedValueUnit.setTextAppearance(R.style.chart_unit_selected_equipNumber)
                }
            }
            // The same footer switch for a fragment with two value rows, each with a label, value,
            // time and unit, plus the divider.
            11 -> {
                val hideFooter = p1 as Boolean
                val fragment = target as DarfonT2msFragment
                fragment.footerBinding.background.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerBinding.text.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerBinding.icon.visibility = if (hideFooter) View.GONE else View.VISIBLE
                if (!hideFooter) {
                    fragment.binding.divider.setBackgroundResource(R.color.divider_chart_footer_shown)
                    fragment.binding.selectedValueLabel.setTextAppearance(R.style.chart_label_selected_regular)
                    fragment.binding.secondaryValueLabel.setTextAppearance(R.style.chart_label_selected_regular)
                    fragment.binding.selectedValueText.setTextAppearance(R.style.chart_value_selected_bold)
                    fragment.binding.selectedTimeText.setTextAppearance(R.style.chart_time_secondary_regular)
                    fragment.binding.secondaryValueText.setTextAppearance(R.style.chart_value_secondary_bold)
                    fragment.binding.secondaryTimeText.setTextAppearance(R.style.chart_time_secondary_regular)
                    fragment.binding.selectedValueUnit.setTextAppearance(R.style.chart_unit_selected_regular)
                    fragment.binding.secondaryValueUnit.setTextAppearance(R.style.chart_unit_selected_regular)
                } else {
                    fragment.binding.divider.setBackgroundResource(R.color.divider_chart_footer_hidden)
                    fragment.binding.selectedValueLabel.setTextAppearance(R.style.chart_label_selected_equipNumber)
                    fragment.binding.secondaryValueLabel.setTextAppearance(R.style.chart_label_selected_equipNumber)
                    fragment.binding.selectedValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.selectedTimeText.setTextAppearance(R.style.chart_time_secondary_equipNumber)
                    fragment.binding.secondaryValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.secondaryTimeText.setTextAppearance(R.style.chart_time_secondary_equipNumber)
                    fragment.binding.selectedValueUnit.setTextAppearance(R.style.chart_unit_selected_equipNumber)
                    fragment.binding.secondaryValueUnit.setTextAppearance(R.style.chart_unit_selected_equipNumber)
                }
            }
            // The argument is nullable by type, but the fetch below needs a non-null ID.
            12 -> {
                val serviceId = p1 as String?
                val viewModel = target as ServiceDetailViewModel
                // A null serviceId throws NullPointerException before any fetch. The fetch's
                // LiveData is returned to the caller.
                return ServiceFetchCall(viewModel.serviceBinding.repository as ServiceRepository, true, serviceId!!).asLiveData()
            }
            // Handles the result code of a sign-in callback, delivered once through an Event.
            13 -> {
                val event = p1 as Event<*>
                // A null content comes from an event already handled, which was acted on then.
                val resultCode = event.getContentIfNotHandled() as Int? ?: return Unit
                if (resultCode != 200) {
                    // Any code other than 200 is an error. Only 403 gets the dedicated dialog;
                    // every other code uses the general error config.
                    when (val status = resultCode) {
                        // Tapping OK in the no-permission dialog navigates home through the
                        // redirect action. The general error shown for other codes navigates up
                        // one level when dismissed.
                        403 -> {
                            (target as LogInCallbackFragment).showDialog(
                                403,
                                title = target.getString(R.string.dialog_title_no_permission_for_to_access),
                                text = target.getString(R.string.dialog_content_no_permission_for_to_access),
                                button = DialogButton(target.getString(R.string.common_button_ok), null).apply {
                                    onClick = {
                                        NavigationUtil.navigate(target.findNavController(), ActionOnlyNavDirections(R.id.action_redirectHome))
                                    }
                                }
                            )
                        }
                        else -> {
                            (target as LogInCallbackFragment).showGeneralError(target.requireContext().createGeneralErrorConfig(status, mainDismissCallback = {
                                target.findNavController().navigateUp()
                            }))
                        }
                    }
                } else {
                    // Only a 200 code reaches here. It moves on through the sign-in destination's
                    // self action and shows no dialog.
                    NavigationUtil.navigate((target as LogInCallbackFragment).findNavController(), ActionOnlyNavDirections(R.id.action_signInFragment_self))
                }
            }
            // Opens the given URL outside the web view. requireContext throws
            // IllegalStateException if the fragment is not attached at that moment.
            14 -> {
                val it = p1 as String
                val context = (target as WebViewFragment).requireContext()
                util.AppHelpers.openInBrowser(context, it)
            }
            // The same footer switch as case 10, applied to the fuel cell detail fragment with the
            // same view names and styles.
            15 -> {
                val hideFooter = p1 as Boolean
                val fragment = target as FuelCellTodayDetailFragment
                fragment.footerBinding.background.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerBinding.text.visibility = if (hideFooter) View.GONE else View.VISIBLE
                fragment.footerBinding.icon.visibility = if (hideFooter) View.GONE else View.VISIBLE
                if (!hideFooter) {
                    fragment.binding.chartSelectedTimeText.setTextAppearance(R.style.chart_time_selected_regular)
                    fragment.binding.selectedValueText.setTextAppearance(R.style.chart_value_selected_bold)
                    fragment.binding.secondaryValueText.setTextAppearance(R.style.chart_value_secondary_regular)
                    fragment.binding.tertiaryValueText.setTextAppearance(R.style.chart_value_secondary_regular)
                    fragment.binding.selectedValueUnit.setTextAppearance(R.style.chart_unit_selected_regular)
                } else {
                    fragment.binding.chartSelectedTimeText.setTextAppearance(R.style.chart_time_selected_equipNumber)
                    fragment.binding.selectedValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.secondaryValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.tertiaryValueText.setTextAppearance(R.style.chart_value_selected_equipNumber)
                    fragment.binding.selectedValueUnit.setTextAppearance(R.style.chart_unit_selected_equipNumber)
                }
            }
            // A chart filter that returns true only when both the start and end time of a point
            // fall inside the window from initStartTime to initStartTime + oneHour *
            // chartRawTimeLength, bounds included. Example: initStartTime 1000, oneHour 60 and
            // chartRawTimeLength 24 give a window of 1000..2440. A point from 1000 to 1060 passes,
            // one from 2400 to 2500 fails on its end, and one ending exactly at 2440 passes.
            16 -> {
                val data = p1 as ChartDataPoint
                return data.startTime() >= (target as ChartController).initStartTime && data.startTime() <= target.initStartTime + (target.oneHour * target.chartRawTimeLength) && data.endTime() >= target.initStartTime && data.endTime() <= target.initStartTime + (target.oneHour * target.chartRawTimeLength)
            }
            // A finished success and an error both hand a BleStatusCallback for this fragment to
            // runWhenReady. A loading status, or an event that was already handled and so gives
            // null, does nothing.
            17 -> {
                val event = p1 as Event<*>
                when ((event.getContentIfNotHandled() as Resource<*>?)?.status) {
                    Status.SUCCESS, Status.ERROR -> {
                        (target as BaseWiFiFragment).runWhenReady(BleStatusCallback(target, 0))
                    }
                    else -> {
                        Unit
                    }
                }
            }
            // Saves the chosen sensitivity in the view model first, then shows its localized title
            // on the switch row, so the stored value and the label match.
            18 -> {
                val sensitivity = p1 as Sensitivity
                val fragment = target as MotionNtSettingFragment
                fragment.viewModel.value.sensitivity = sensitivity
                fragment.motionSensitivitySwitch.setValue(fragment.getString(sensitivity.titleResId))
            }
            // Drives the cloud Wi-Fi list from a one-time Event carrying a Resource of access
            // points. An event that was already handled gives a null resource and falls to the
            // else branch.
            19 -> {
                val event = p1 as Event<*>
                val resource = event.getContentIfNotHandled() as Resource<List<WiFiAccessPoint>>?
                when (val status = resource?.status) {
                    // Every error first stops the refresh spinner. Code 901 goes to
                    // handleCloudErrorCode. Any other code, with a missing code replaced by 900,
                    // gets a general error whose dismissal calls retryLoad. An
                    // IllegalArgumentException thrown while showing either one is printed and
                    // otherwise ignored, and this branch never touches the adapter items.
                    Status.ERROR -> {
                        (target as WiFiSettingCloudFragment).binding.swipeRefresh.isRefreshing = false
                        try {
                            if (resource.code == 901) {
                                target.handleCloudErrorCode()
                            } else {
                                target.showGeneralError(
                                    target.requireContext().createGeneralErrorConfig(
                                        resource.code ?: 900,
                                        mainDismissCallback = {
                                            target.retryLoad()
                                        }
                                    ))
                            }
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                    // The list is emptied and the adapter told to redraw before the spinner
                    // starts, so entries from an earlier load are not shown during this one.
                    Status.LOADING -> {
                        (target as WiFiSettingCloudFragment).adapter.items = emptyList()
                        target.adapter.notifyDataSetChanged()
                        target.binding.swipeRefresh.isRefreshing = true
                    }
                    // On success the spinner stops. A null data list leaves the current items in
                    // place; otherwise each access point is wrapped in a WiFiAccessPointItem with
                    // the constant 1 as its second argument.
                    Status.SUCCESS -> {
                        (target as WiFiSettingCloudFragment).binding.swipeRefresh.isRefreshing = false
                        val data = resource.data
                        if (data != null) {
                            target.adapter.items = data.map { WiFiAccessPointItem(it, 1) }
                            target.adapter.notifyDataSetChanged()
                        }
                    }
                    else -> {
                        Unit
                    }
                }
            }
            // Leaves the biometric prompt for the device tab, passing the sign-in destination as
            // the pop target, then finishes the hosting activity. activity is null when the
            // fragment is detached, in which case only the navigation happens.
            20 -> {
                NavigationUtil.navigatePopping((target as BioAuthPromptFragment).findNavController(), R.id.action_bioAuthPromptFragment_to_deviceTabFragment, R.id.signInFragment, null)
                target.activity?.finish()
            }
            // Posts a notification for a gateway event. An event that was already consumed gives
            // null, and nothing is shown.
            21 -> {
                val event = p1 as Event<*>
                val gatewayItem = event.getContentIfNotHandled() as GatewayItem?
                if (gatewayItem != null) {
                    val title = gatewayItem.title()
                    val subtitle = gatewayItem.subtitle()
                    val app = (target as ControlErrorViewModel).app
                    // SINGLE_TOP combined with CLEAR_TOP makes the resulting launch reuse a
                    // running SplashActivity and clear the activities above it instead of stacking
                    // a new one. The data URI carries the device tab path and the gateway's uuid
                    // as the gatewayUuid query parameter.
                    val intent = Intent(app, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        data = Uri.Builder().scheme("ecogenie").authority("app.example").appendPath(MainTab.DEVICE.raw).appendQueryParameter("gatewayUuid", gatewayItem.uuid()).build()
                    }
                    val result = IntentHelper.queryActivities(intent)
                    // This when has no else branch, so it must cover every GatewayItem subtype. A
                    // new gateway type needs its own icon branch here before the code builds.
                    val iconRes = when (gatewayItem) {
                        is GatewayTypeA -> R.drawable.ic_gateway_type_a
                        is GatewayTypeB -> R.drawable.ic_gateway_type_b
                        is GatewayTypeC -> R.drawable.ic_gateway_type_c
                        is GatewayTypeE -> R.drawable.ic_gateway_type_e
                        is GatewayTypeD -> R.drawable.ic_gateway_type_d
                    }
                    target.notifier.showNotification(title, subtitle, result, "event_channel", iconRes)
                }
            }
            // Enables or disables the delete-account button from the boolean argument.
            28 -> {
                val button = (target as DeleteAccountFragment).button
                button.isEnabled = p1 as Boolean
            }
            // An element formatter for a collection's string form. When the element is the
            // collection itself, it prints a placeholder instead of recursing forever. Every other
            // element, null included, goes through toString, so null prints as null.
            22 -> {
                return if (p1 === target) "(this Collection)" else p1.toString()
            }
            // Handles a sign-in result and returns it unchanged, so it can serve as a mapping
            // function. Only SUCCESS has side effects.
            23 -> {
                val resource = p1 as Resource<AccountData>
                when (resource.status) {
                    Status.SUCCESS -> {
                        try {
                            // requireNotNull throws IllegalArgumentException for a missing email
                            // or password. The catch below turns that into a log line and skips
                            // every write, saveCredentials included.
                            val email = requireNotNull((target as SignInViewModel).email)
                            requireNotNull(target.password)
                            // A new AccountHolder is created only when the stored email differs
                            // from the one entered, for example on a first sign-in with no
                            // accountData or when the account changes. Signing in again with the
                            // same email keeps the existing holder and onboarding settings.
                            if (target.accountHolder.accountData?.email != email) {
                                target.accountHolder = AccountHolder(
                                    AccountData(
                                        target.email!!,
                                        target.password!!
                                    ),
                                    1
                                )

                                // The biometric sign-in offer is turned on and the onboarding
                                // config written to preferences only for that new account. A null
                                // config skips both steps.
                                val onboardingConfig = target.onboardingConfig
                                onboardingConfig?.setShowSigInWithBiometrics(true)
                                target.onboardingConfig?.let { Preference.write(target.getApplication<Application>(), it) }
                            }
                            // Credentials are saved on every successful sign-in that passed the
                            // null checks, whether or not the account changed.
                            AccountRepository.saveCredentials(target.getApplication<Application>(), target.email!!, target.password!!)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                            Log.e("SignIn", "Invalid email or password")
                        }
                    }
                    else -> {
                        Unit
                    }
                }
                return resource
            }
            // Cases 24 and 25 copy the typed email or password straight into the sign-up view
            // models.
            24 -> {
                (target as SignUpFragment).viewModel.value.email = p1 as String
            }
            25 -> {
                (target as SignUpPwdFragment).viewModel.value.password = p1 as String
            }
            // Reads up to four rows of the service table into ServiceEntity objects on the given
            // connection. use closes the statement even when a row throws.
            26 -> {
                val dao = target as MyServiceDao_Impl
                val connection = p1 as SQLiteConnection
                return connection.prepare("SELECT * FROM service LIMIT 4").use { stmt ->
                    val _resultUuidColumnIndex: Int = getColumnIndexOrThrow(stmt, "uuid")
                    val _resultNameColumnIndex: Int = getColumnIndexOrThrow(stmt, "name")
                    val _resultIconColumnIndex: Int = getColumnIndexOrThrow(stmt, "icon")
                    val _resultSummaryColumnIndex: Int = getColumnIndexOrThrow(stmt, "summary")
                    val _resultStatusColumnIndex: Int = getColumnIndexOrThrow(stmt, "status")
                    val _resultActivatePageUrlColumnIndex: Int = getColumnIndexOrThrow(stmt, "activate_page_url")
                    val _resultActivateDescriptionColumnIndex: Int = getColumnIndexOrThrow(stmt, "activate_description")
                    val _resultIsRedirectedColumnIndex: Int = getColumnIndexOrThrow(stmt, "is_redirected")
                    val _resultPermissionsColumnIndex: Int = getColumnIndexOrThrow(stmt, "permissions")
                    val _result: MutableList<ServiceEntity> = mutableListOf<ServiceEntity>()
                    // Each step moves to the next row and returns false after the last one, so an
                    // empty table gives an empty list.
                    while (stmt.step()) {
                        val _item: ServiceEntity
                        val _tmpUuid: kotlin.String
                        // uuid, name, icon and summary are read with no null check, as non-null
                        // strings.
                        _tmpUuid = stmt.getText(_resultUuidColumnIndex)
                        val _tmpName: kotlin.String
                        _tmpName = stmt.getText(_resultNameColumnIndex)
                        val _tmpIcon: kotlin.String
                        _tmpIcon = stmt.getText(_resultIconColumnIndex)
                        val _tmpSummary: kotlin.String
                        _tmpSummary = stmt.getText(_resultSummaryColumnIndex)
                        val _tmpStatus: NDServiceV2.EnabledState
                        val statusText: kotlin.String
                        statusText = stmt.getText(_resultStatusColumnIndex)
                        // The stored status text becomes an EnabledState through the DAO's
                        // converter.
                        _tmpStatus = dao.toEnabledState(statusText)
                        val _tmpActivatePageUrl: kotlin.String?
                        if (stmt.isNull(_resultActivatePageUrlColumnIndex)) {
                            _tmpActivatePageUrl = null
                        } else {
                            _tmpActivatePageUrl = stmt.getText(_resultActivatePageUrlColumnIndex)
                        }
                        val _tmpActivateDescription: kotlin.String?
                        if (stmt.isNull(_resultActivateDescriptionColumnIndex)) {
                            _tmpActivateDescription = null
                        } else {
                            _tmpActivateDescription = stmt.getText(_resultActivateDescriptionColumnIndex)
                        }
                        val _tmpIsRedirected: kotlin.Boolean?
                        val isRedirectedValue: kotlin.Int?
                        if (stmt.isNull(_resultIsRedirectedColumnIndex)) {
                            isRedirectedValue = null
                        } else {
                            // is_redirected is stored as an integer. NULL stays null, 0 becomes
                            // false, and any other value becomes true, so 1 and 2 both give true.
                            isRedirectedValue = stmt.getLong(_resultIsRedirectedColumnIndex).toInt()
                        }
                        _tmpIsRedirected = isRedirectedValue?.let { it != 0 }
                        val _tmpPermissions: NDServicePermissions
                        val permissionsText: kotlin.String?
                        if (stmt.isNull(_resultPermissionsColumnIndex)) {
                            permissionsText = null
                        } else {
                            permissionsText = stmt.getText(_resultPermissionsColumnIndex)
                        }
                        // The permissions JSON goes through JsonConverters. A null result from it
                        // throws and stops the whole read, so no partial list is returned.
                        val convertedPermissions: NDServicePermissions? = JsonConverters.toPermissions(permissionsText)
                        if (convertedPermissions == null) {
                            throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions', but it was NULL.")
                        }
                        _tmpPermissions = convertedPermissions
                        _item = ServiceEntity(_tmpUuid, _tmpName, _tmpIcon, _tmpSummary, _tmpStatus, _tmpActivatePageUrl, _tmpActivateDescription, _tmpIsRedirected, _tmpPermissions)
                        _result.add(_item)
                    }
                    _result
                }
            }
            // Moves the walkthrough pager back one page with animation and does nothing on the
            // first page. Because currentItem is above 0 here, previousIndex is always currentItem
            // - 1: page 3 goes to 2, and page 1 goes to 0.
            27 -> {
                if (((target as WalkThroughFragment).binding.pager as ViewPager2).currentItem > 0) {
                    val previousIndex =
                        if ((target.binding.pager as ViewPager2).currentItem - 1 > 0) {
                            (target.binding.pager as ViewPager2).currentItem - 1
                        } else {
                            0
                        }
                    (target.binding.pager as ViewPager2).setCurrentItem(previousIndex, true)
                }
            }
            else -> {
                // The default branch reads event.content instead of the getContentIfNotHandled
                // call that cases 13, 17, 19 and 21 use. UP_TO_DATE and FLEXIBLE start observing
                // the view model's updateStatus with the activity as lifecycle owner. IMMEDIATE
                // does nothing here.
                val event = p1 as Event<*>
                when (event.content as AppUpdateStatus) {
                    AppUpdateStatus.UP_TO_DATE, AppUpdateStatus.FLEXIBLE -> {
                        (target as SplashActivity).viewModel.updateStatus.observe(target, SplashActivityObserver(target))
                    }
                    AppUpdateStatus.IMMEDIATE -> {
                        Unit
                    }
                }
            }
        }
        // Cases without their own return end here, so the caller gets Unit.
        return Unit
    }
}
