/*
 * CallbackDispatcher is one single-argument function object whose constructor-fixed kind picks one
 * of many unrelated handlers. Each handler casts target and value to the types it expects, so
 * pairing a kind with the wrong objects fails with ClassCastException only when invoke runs. Kinds
 * 1 to 7 pass Room database work through. Most of the others react to observed values for
 * fragments, view holders and view models, and the fallback rebuilds two pickers on an air-con
 * control menu view. Kinds 1 to 7, 17, 20 and 26 return whatever the forwarded call returns, kind
 * 28 returns its input, and the rest return Unit; the class keeps no state beyond its two fields.
 */
package app.ui.callbacks

import accountmapping.AccountStatusSwitchMap
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import actions.ActionDispatcher
import androidx.room.support.AutoClosingRoomOpenHelper
import android.view.View
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import broutemapping.BrouteStatusSwitchMap
import cardholder.DeviceCardHolder
import erroraction.ErrorAction
import format.NumberFormatter
import fragmentaction.FragmentActionRunnable
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment.ACSetupFinishFragment
import io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment.AirConBrandFragment
import io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment.TabListFragment
import io.mirilin.ecogenie.ui.devicesettings.brouteId.BrouteIdFragment
import io.mirilin.ecogenie.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation.PwdChannelListFragment
import io.mirilin.ecogenie.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.ecogenie.ui.devicesetup.atto.StableConnectionFragment
import io.mirilin.ecogenie.ui.main.account.dealers.DealerSettingFragment
import io.mirilin.ecogenie.ui.main.account.entry.AccountEntryFragment
import io.mirilin.ecogenie.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.aircon.SmaliaAirconControlMenuView
import io.mirilin.ecogenie.ui.main.device.detail.motion.fragment.MotionDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.pv.fragment.SolarPowerFragment
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceCardView.State
import io.mirilin.ecogenie.ui.main.device.entry.component.BatteryStatusSwitchMap
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.ThermostatHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.DeviceCardViewHolder
import io.mirilin.ecogenie.ui.main.device.settingmenu.SettingMenuViewModel
import io.mirilin.ecogenie.ui.main.device.settingmenu.data.SettingMenuItem
import io.mirilin.ecogenie.ui.splash.AppUpdateStatus
import io.mirilin.ecogenie.ui.splash.SplashEntryFragment
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterDashboardInfo
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import app.base.ViewPagerBinding
import pwdmapping.StatusSwitchMap
import resource.Event
import resource.Resource
import splashaction.AppUpdateDialogAction
import viewaction.VoidAction

// Merged single-argument callbacks; kind selects which one runs on the target.
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Any kind outside 0 to 28, negative ones included, runs the final else branch, so a mistyped
     * kind silently reaches the air-con picker setup rather than failing.
     */
    override fun invoke(value: Any?): Any? = when(kind) {
        0 -> {
            // Because of erasure, this cast only checks that value is an Event; the
            // AppUpdateStatus type of the content is not verified until the content is used.
            val event = value as Event<AppUpdateStatus?>
            val data = event.getContentIfNotHandled()
            // The content's enum ordinal is mapped through SWITCH_MAP to a branch number. A null
            // content gives -1, which matches no case, so nothing is shown. Only a mapped value of
            // 1 opens the dialog, and every other value falls through to Unit.
            val status = data?.let { AppUpdateStatusSwitchMap.SWITCH_MAP[it.ordinal] } ?: -1
            when(status) {
                1 -> {
                    val fragment = target as SplashEntryFragment
                    val titleText = fragment.getString(R.string.splash_update_title)
                    val contentText = fragment.getString(R.string.splash_update_notification)
                    val updText = fragment.getString(R.string.upd)
                    val confirmButton = DialogButton(updText, null)
                    confirmButton.onClick = AppUpdateDialogAction(fragment, 7)
                    // The dialog gets the title, the body text and only a confirm button, whose
                    // click runs the AppUpdateDialogAction built just above with this fragment.
                    fragment.showMessageDialog(0, titleText = titleText, contentText = contentText, confirmBtn = confirmButton)
                }
            }
            Unit
        }
        // Branches 1 to 7 only unpack the captured object from target and the argument from value,
        // then forward both unchanged; branch 2 only calls the Callable and ignores the connection.
        1 -> {
            val ref = target as Ref.ObjectRef<*>
            val columns = value as List<*>
            // Room keeps this callback private, so it is reached by reflection.
            AmbiguousColumnResolver::class.java.getDeclaredMethod("resolve\$lambda\$19", Ref.ObjectRef::class.java, List::class.java).apply { isAccessible = true }.invoke(null, ref, columns)
        }
        2 -> {
            val callable = target as Callable<*>
            val connection = value as SQLiteConnection
            callable.call()
        }
        3 -> {
            val self = target as RoomConnectionManager
            val db = value as SupportSQLiteDatabase
            // The target method is looked up by its exact declared name with the manager and
            // database as parameters, and it is invoked with a null receiver, so it must be
            // static. If the name or parameter types differ, getDeclaredMethod throws
            // NoSuchMethodException.
            RoomConnectionManager::class.java.getDeclaredMethod("_init_\$lambda\$1", RoomConnectionManager::class.java, SupportSQLiteDatabase::class.java).apply { isAccessible = true }.invoke(null, self, db)
        }
        4 -> {
            val callback = target as (SQLiteConnection) -> Any?
            val connection = value as SQLiteConnection
            callback(connection)
        }
        5 -> {
            val lambda = target as (SQLiteStatement) -> Unit
            val statement = value as SQLiteStatement
            lambda(statement)
        }
        6 -> {
            val query = target as RoomSQLiteQuery
            val statement = value as SQLiteStatement
            query.bindTo(statement)
        }
        7 -> {
            val locale = target as Locale
            val db = value as SupportSQLiteDatabase
            db.setLocale(locale)
        }
        8 -> {
            val event = value as Event<Resource<Boolean?>?>
            val result = event.getContentIfNotHandled()
            // This uses the same ordinal-to-branch mapping as kind 0, but through StatusSwitchMap.
            // Target is cast even when the status is -1, in which case no case matches and nothing
            // happens.
            val status = result?.status?.let { StatusSwitchMap.SWITCH_MAP[it.ordinal] } ?: -1
            val fragment = target as PwdChannelListFragment
            when (status) {
                1 -> {
                    fragment.showLoading(0)
                }
                2 -> {
                    fragment.dismissLoading(null)
                }
                3 -> {
                    // On this status the loading indicator is dismissed with an ErrorAction that
                    // carries the fragment and the whole result, instead of the null passed on the
                    // status above.
                    fragment.dismissLoading(ErrorAction(21, fragment, result))
                }
            }
            Unit
        }
        9 -> {
            val fragment = target as DealerSettingFragment
            val enabled = value as Boolean
            // The binding must be non-null when this runs; otherwise the !! throws
            // NullPointerException before the button is touched.
            val binding = fragment.binding!!
            binding.saveButton.setEnabled(enabled)
            Unit
        }
        10 -> {
            val event = value as Event<Resource<Boolean?>?>
            val result = event.getContentIfNotHandled()
            // With AccountStatusSwitchMap, a mapped 1 does nothing and the fragment is not cast. A
            // null result gives -1, which passes the check and casts target, but no case matches.
            val status = result?.status?.let { AccountStatusSwitchMap.SWITCH_MAP[it.ordinal] } ?: -1
            if (status != 1) {
                val fragment = target as AccountEntryFragment
                when (status) {
                    2 -> {
                        fragment.showLoading(0)
                    }
                    3 -> {
                        // A successful finish hands dismissLoading an ActionDispatcher for this
                        // fragment, and an error on the next status hands it an ErrorAction built
                        // from the result.
                        fragment.dismissLoading(ActionDispatcher(fragment, 8))
                    }
                    4 -> {
                        fragment.dismissLoading(ErrorAction(24, result, fragment))
                    }
                }
            }
            Unit
        }
        11 -> {
            val limit = value as Long
            val fragment = target as MotionDetailFragment
            fragment.onTimeSelected(limit)
            Unit
        }
        12 -> {
            val fragment = target as InputPIDFragment
            val enabled = value as Boolean
            val binding = fragment.binding
            binding.nextButton.setEnabled(enabled)
            Unit
        }
        13 -> {
            val event = value as Event<Resource<Boolean?>?>
            val result = event.getContentIfNotHandled()
            // A null result returns before target is cast. Unlike the other status handlers, this
            // one switches on the raw enum ordinal with no switch map, so its case numbers follow
            // the enum declaration order.
            if (result != null) {
                val fragment = target as StableConnectionFragment
                when (result.status.ordinal) {
                    2 -> {
                        fragment.showLoading(0)
                    }
                    0 -> {
                        fragment.dismissLoading(ActionDispatcher(fragment, 10))
                    }
                    1 -> {
                        fragment.dismissLoading(ErrorAction(25, fragment, result))
                    }
                    // Ordinal 3 is an explicit no-op. Any ordinal not listed throws
                    // NoWhenBranchMatchedException, so adding an enum constant needs a case here.
                    3 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }
        14 -> {
            val page = value as Int
            val binding = target as ViewPagerBinding
            // The pager jumps without animation. The indicator callback is then built with the
            // previous index; for example, page 3 passes 2.
            binding.viewPager.setCurrentItem(page, false)
            val indicator = binding.indicator
            val callback = BatteryStatusSwitchMap(indicator, page - 1)
            // The same callback is stored as the indicator's scrollAction and also run once right
            // away, so the indicator updates now as well as on later scrolls.
            indicator.scrollAction = callback
            callback.invoke()
            Unit
        }
        15 -> {
            val show = value as Boolean
            val fragment = target as SolarPowerFragment
            val summary = fragment.footerBinding
            // show = true removes the footer note, icon and divider.
            summary.divider.setVisibility(if (show) View.GONE else View.VISIBLE)
            summary.noteText.setVisibility(if (show) View.GONE else View.VISIBLE)
            summary.noteIcon.setVisibility(if (show) View.GONE else View.VISIBLE)
            // The text styles switch as a group. Without the footer, the equipNumber styles are
            // used for value, unit, period and caption, and the title becomes regular; with the
            // footer, the bold and regular body styles come back.
            val binding = fragment.binding
            if (!show) {
                binding.titleText.setTextAppearance(R.style.body_L_extraBold)
                binding.valueText.setTextAppearance(R.style.body_M_bold)
                binding.unitText.setTextAppearance(R.style.body_M_regular)
                binding.periodText.setTextAppearance(R.style.body_M_regular)
                binding.captionText.setTextAppearance(R.style.body_S_semiBold)
            } else {
                binding.titleText.setTextAppearance(R.style.body_L_regular)
                binding.valueText.setTextAppearance(R.style.body_M_equipNumber)
                binding.unitText.setTextAppearance(R.style.body_M_equipNumber)
                binding.periodText.setTextAppearance(R.style.body_M_equipNumber)
                binding.captionText.setTextAppearance(R.style.body_S_equipNumber)
            }
            Unit
        }
        16 -> {
            val vis = value as Boolean
            val holder = target as DeviceCardHolder
            // Content and divider always share one visibility. The optional listener is told the
            // same flag only after both views have changed, and nothing is called when it is null.
            holder.contentView.setVisibility(if (vis) View.VISIBLE else View.GONE)
            holder.dividerView.setVisibility(if (vis) View.VISIBLE else View.GONE)
            val callback = holder.onVisibilityChanged
            if (callback != null) {
                callback.invoke(vis)
            }
            Unit
        }
        17 -> {
            val action = value as State
            (target as DeviceCardViewHolder).applyState(action)
        }
        18 -> {
            val rounded = value as Float
            val holder = target as ThermostatHolder
            val view = holder.valueText
            // The Float from value is formatted by NumberFormatter with fixed arguments before it
            // is shown. The holder only receives the resulting text.
            view.setText(
                NumberFormatter.formatDecimal(rounded, 0, 120.0, 0.0, null)
            )
            Unit
        }
        19 -> {
            val menu = value as SettingMenuItem
            val vm = target as SettingMenuViewModel
            val accessoryId = vm.accessoryId
            // The click reaches onMenuItemClick only when both the view model's accessoryId and
            // the callback are non-null. If either is missing, the selected item is dropped.
            if (accessoryId != null) {
                val provider = vm.onMenuItemClick
                if (provider != null) {
                    provider.invoke(accessoryId, menu)
                }
            }
            Unit
        }
        20 -> {
            val key = value as String
            val vm = target as SettingBaseViewModel
            // The String value is passed as the key to loadAccessory, and whatever that returns
            // becomes the result of invoke.
            vm.loadAccessory(key)
        }
        21 -> {
            val enabled = value as Boolean
            val view = target as AirconControlMenuView
            view.send.setEnabled(enabled)
            Unit
        }
        22 -> {
            val fragment = (target as ACSetupFinishFragment)
            // The value is ignored. The hosting activity is finished only while the fragment is
            // attached; a null activity leaves everything as it is.
            val activity = fragment.activity
            if (activity != null) {
                activity.finish()
            }
            Unit
        }
        23 -> {
            val event = value as Event<Int?>
            val index = event.getContentIfNotHandled()
            // A null index from the event returns before target is cast. Otherwise the brand list
            // scrolls smoothly to that position.
            if (index != null) {
                val binding = (target as AirConBrandFragment).binding
                val innerView = binding.brandList
                innerView.smoothScrollToPosition(index)
            }
            Unit
        }
        24 -> {
            val event = value as Event<String?>
            val filter = event.getContentIfNotHandled()
            // A null filter skips the call, so the list keeps its current filtering.
            if (filter != null) {
                (target as AirConListFragment).filterList(filter)
            }
            Unit
        }
        25 -> {
            val event = value as Event<Int?>
            val index = event.getContentIfNotHandled()
            // This works like kind 23 but scrolls the tab list of a TabListFragment.
            if (index != null) {
                val binding = (target as TabListFragment).binding
                val countView = binding.tabList
                countView.smoothScrollToPosition(index)
            }
            Unit
        }
        26 -> {
            val action = target as VoidAction
            // The value is ignored, and the action's own return value becomes the result of
            // invoke.
            action.invoke()
        }
        27 -> {
            val event = value as Event<Resource<Boolean?>?>
            val result = event.getContentIfNotHandled()
            // This follows kind 10's pattern with BrouteStatusSwitchMap. A mapped 1 does nothing,
            // and the error case dismisses loading through a FragmentActionRunnable that carries
            // the result.
            val status = result?.status?.let { BrouteStatusSwitchMap.SWITCH_MAP[it.ordinal] } ?: -1
            if (status != 1) {
                val fragment = target as BrouteIdFragment
                when (status) {
                    2 -> {
                        fragment.showLoading(0)
                    }
                    3 -> {
                        fragment.dismissLoading(ActionDispatcher(fragment, 25))
                    }
                    4 -> {
                        fragment.dismissLoading(FragmentActionRunnable(fragment, result, 1))
                    }
                }
            }
            Unit
        }
        28 -> {
            val resource = value as Resource<AccessoryInfo?>
            val info = resource.data
            if (info != null) {
                // The cast accepts null but throws ClassCastException if the dashboard info is
                // some other non-null type.
                val latest = info.latestDashboardInfo as NDHybridWaterHeaterDashboardInfo?
                if (latest != null) {
                    val data = latest.info
                    if (data != null) {
                        val mode = data.pvGenerationMode
                        if (mode != null) {
                            // Each nullable step from resource data down to pvGenerationMode must
                            // be present; any null ends the branch with no change. The config is
                            // applied before selectedMode is set, so both reflect the same mode.
                            val config = NDHybridWaterHeaterControlConfig(mode)
                            val vm = target as PvLinkageModeViewModel
                            vm.applyControlConfig(config)
                            vm.selectedMode = mode
                        }
                    }
                }
            }
            // The input resource is returned unchanged whether or not a mode was applied.
            resource
        }
        else -> {
            val view = target as SmaliaAirconControlMenuView
            // Displayed values are cleared before the range changes and set again only after the
            // new maximum is in place, so labels from an earlier call are never paired with a new
            // range.
            view.temperaturePicker.setDisplayedValues(null)
            val viewModel = view.requireViewModel()
            val list = viewModel.temperatureValues()
            // A null temperature list counts as size 0 and takes the collapsed path below.
            var size = 0
            if (list != null) {
                size = list.size
            }
            // With fewer than two values, the picker is made invisible (keeping its space) and
            // collapsed to the single value 0.
            if (size < 2) {
                view.temperaturePicker.setVisibility(View.INVISIBLE)
                view.temperaturePicker.setMinValue(0)
                view.temperaturePicker.setMaxValue(0)
                view.temperaturePicker.setValue(0)
            } else {
                val list = view.requireViewModel().temperatureValues()
                // The first value is only read when exactly three values are offered
                val first = if ((list != null) && (list.size == 3)) {
                    view.requireViewModel().temperatureValues()?.get(0)
                } else {
                    null
                }
                // When exactly three values are offered and the first equals "2" (case-sensitive),
                // the picker is fully configured but left invisible with index 1 selected. For
                // example, three values give a range of 0 to 2 with value 1.
                if ((first != null) && first.equals("2", false)) {
                    view.temperaturePicker.setVisibility(View.INVISIBLE)
                    view.temperaturePicker.setMinValue(0)
                    view.temperaturePicker.setMaxValue(view.requireViewModel().temperatureValues()!!.size - 1)
                    view.temperaturePicker.setDisplayedValues(view.requireViewModel().temperatureValues())
                    view.temperaturePicker.setValue(1)
                } else {
                    // Any other list of two or more values gets a range from 0 to size - 1, with
                    // the labels set before the picker is shown; five values give a range of 0 to
                    // 4. The current value is not reset here.
                    view.temperaturePicker.setMinValue(0)
                    view.temperaturePicker.setMaxValue(view.requireViewModel().temperatureValues()!!.size - 1)
                    view.temperaturePicker.setDisplayedValues(view.requireViewModel().temperatureValues())
                    view.temperaturePicker.setVisibility(View.VISIBLE)
                }
            }
            view.airflowPicker.setDisplayedValues(null)
            val fanList = view.requireViewModel().airflowValues()
            // The airflow picker follows the same order: clear labels, set the range, then the
            // labels. A null or empty list collapses the range to 0..0 with no labels, and four
            // values give 0..3. Its visibility is never changed.
            if (fanList != null && fanList.isNotEmpty()) {
                view.airflowPicker.setMinValue(0)
                view.airflowPicker.setMaxValue(view.requireViewModel().airflowValues()!!.size - 1)
                view.airflowPicker.setDisplayedValues(view.requireViewModel().airflowValues())
            } else {
                view.airflowPicker.setMinValue(0)
                view.airflowPicker.setMaxValue(0)
            }
            Unit
        }
    }
}
