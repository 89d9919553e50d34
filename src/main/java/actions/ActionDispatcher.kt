/*
 * Runs one action chosen by an integer kind that is fixed at construction, casting the stored
 * target to the type that kind expects. Kinds 0 to 4 work on task and database objects. Most other
 * kinds navigate or close screens, trigger a view holder's click, or send a device control
 * command. A few build validation rules, a locale-dependent page address or a map of dialog
 * configurations instead. Target and kind never change, so an instance repeats the same action on
 * every call, and a target of the wrong type fails at the cast with a ClassCastException.
 */
package actions

import validation.RegexValidator

import collection.toRuleList

import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle

import androidx.navigation.fragment.findNavController
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import cachedao.LimitOffsetPaging
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import directions.NavigationCommand

import navhelper.navigateSafely

import callback.ProviderFunction

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogActionType
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.DialogHolder
import io.mirilin.ecogenie.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment.ACSetupCheckFragment
import io.mirilin.ecogenie.ui.devicesettings.brouteId.BrouteIdFragment
import io.mirilin.ecogenie.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.ecogenie.ui.devicesetup.atto.StableConnectionFragment
import io.mirilin.ecogenie.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.ecogenie.ui.devicesetup.dealer.GatewayDealerFragment
import io.mirilin.ecogenie.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.ecogenie.ui.main.account.dealers.DealerSettingFragment
import io.mirilin.ecogenie.ui.main.account.entry.AccountEntryFragment
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment
import io.mirilin.ecogenie.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.ecogenie.ui.main.device.controlmenu.beep.BeepControlViewMenu
import io.mirilin.ecogenie.ui.main.device.detail.thermo.fragment.ThermoDetailFragment
import io.mirilin.ecogenie.ui.main.device.entry.component.ComponentDrawable
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.LightControlHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.AirPurifierHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.EvChargerHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.DimmerHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.RemoteControlHolder
import io.mirilin.ecogenie.ui.signin.SignInActivity
import io.mirilin.ecogenie.url.LinkPageURL
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConControls
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale

import linkpage.LinkPageURLSwitchMaps

import java.util.Locale
import java.util.concurrent.Callable

import rules.ValidationRules

import base.BaseBackFragment

import dialoglistener.DialogClickListener

import base.DialogHostFragment

import dealer.DealerSelected

/**
 * Runs one of several actions against [target], chosen by [kind].
 */
class ActionDispatcher(val target: Any, val kind: Int) : ProviderFunction {
    /**
     * Returns Any so each branch can hand back its own kind of result, and side-effect-only
     * branches return Unit. The else branch takes every kind outside 0 to 28, including negative
     * values, so no kind is rejected here.
     */
    override fun invoke(): Any {
        when (kind) {
            // A null result from the callable becomes Unit, because invoke's return type Any is
            // non-null.
            0 -> return (target as Callable<*>).call() ?: Unit
            // Hands out the shared compiled statement. The caller receiving it is the one that
            // must release it back through the statement object.
            1 -> return (target as SharedSQLiteStatement).acquire()
            // The pool's lazily opened connection, made by the pool's own initializer.
            2 -> return AndroidSQLiteDriverConnectionPool::class.java.getDeclaredMethod("androidConnection_delegate\$lambda\$0", AndroidSQLiteDriverConnectionPool::class.java)
                .apply { isAccessible = true }.invoke(null, target)
            // Passes the target to the static invalidate and returns whatever that call yields.
            3 -> return LimitOffsetPaging.invalidate(target as LimitOffsetPaging)
            // Reading writableDatabase opens the database if it is not open yet, which can run the
            // create or upgrade callbacks, so this branch may do disk I/O.
            4 -> return (target as FrameworkSQLiteOpenHelper).writableDatabase
            5 -> {
                val fragment = target as SetBiometricFragment
                // Navigation is issued before finishAffinity, which finishes this activity and the
                // ones below it in the task that share its affinity.
                fragment.findNavController().navigateSafely(NavigationCommand())
                fragment.requireActivity().finishAffinity()
                return Unit
            }
            6 -> {
                val url = target as LinkPageURL
                // The switch map turns the enum constant into its branch index
                return when (LinkPageURLSwitchMaps.linkPageURL[url.ordinal]) {
                    // Branch 1 yields a contact address rather than a web link, so callers cannot
                    // assume an http URL comes back.
                    1 -> "contact@mail.example"
                    // Branch 2 always uses the URL stored on PRODUCT_HOME_PAGE. Other constants
                    // build a query from their ordinal plus the default locale's language and
                    // country joined by an underscore; ordinal 4 under a Japanese locale gives
                    // pageId=4&lang=ja_JP, and a locale without a country gives ja_. Reordering
                    // the enum constants changes the pageId sent.
                    2 -> LinkPageURL.PRODUCT_HOME_PAGE.URL
                    else -> "https://api.service.example/api/v1/pages?pageId=" + url.ordinal + "&lang=" + Locale.getDefault().run { "$language" + "_" + country } + "&pkgName=com.example.homeapp"
                }
            }
            7 -> {
                (target as DealerSettingFragment).onActionClicked()
                return Unit
            }
            8 -> {
                val fragment = target as AccountEntryFragment
                // The sign-in destination is navigated to before the hosting activity is finished.
                fragment.findNavController()
                    .navigate(R.id.action_accountEntryFragment_to_signInFragment)
                fragment.requireActivity().finish()
                return Unit
            }
            9 -> {
                // The pattern admits 16 or 17 characters from the word class (letters, digits,
                // underscore). The same localized invalid-PID message is attached to the single
                // rule.
                return ValidationRules.of(RegexValidator((target as InputPIDFragment).getString(R.string.modal_error_str_on_device_setup_invalid_pid), "[\\w\\d]{16,17}$"))
            }
            10 -> {
                val fragment = target as StableConnectionFragment
                // With no uuid in the view model nothing navigates, and the branch still returns
                // Unit, so the user stays on this screen.
                val uuid = fragment.setupViewModel.value.uuid
                if (uuid != null) {
                    val navController = fragment.findNavController()
                    // The device uuid is handed over as the "uuid" argument
                    val bundle = Bundle()
                    bundle.putString("uuid", uuid)
                    navController.navigate(R.id.action_stable_connection_to_setup_finish, bundle)
                }
                return Unit
            }
            11 -> {
                (target as ControlLogFragment).adapter.retry()
                return Unit
            }
            12 -> {
                val holder = target as DialogHolder
                // The cancel listener is optional, and when it is null this branch has no effect.
                // Otherwise it receives the dialog id, the CANCEL action and the holder's payload,
                // in that order.
                val notify = holder.config.cancelListener
                val newState = holder.payload
                notify?.invoke(holder.config.id, DialogActionType.CANCEL, newState)
                return Unit
            }
            13 -> {
                // Trace for the steps below: bounds of 200 by 120 and a bitmap of 100 by 50. Each
                // output field is written before the rect is returned, so readers of the drawable
                // see values for the current bounds.
                val drawable = target as ComponentDrawable
                val width = drawable.bitmap?.width ?: 0
                val height = drawable.bitmap?.height ?: 0
                // The division and multiplication by the bitmap width cancel out, leaving the
                // bounds width as a float: 200 / 100 * 100 = 200.
                val newWidthBound = drawable.bounds.width().toFloat() / width * width
                // The height is derived from the width, not from the bounds height: 200 gives 100.
                val newHeightBound = newWidthBound / 2
                // Centres the bitmap vertically within the bounds: 120 / 2 − 50 / 2 = 35.
                val topOffset = (drawable.bounds.height() / 2f) - (height / 2f)
                val position = PointF(0f, topOffset)
                // The side inset is 15 percent of the width: 200 gives 30.
                drawable.inset = newWidthBound * 0.15f
                // The upper line sits a quarter of the height below the top offset: 35 + 25 = 60.
                drawable.upperY = position.y + newHeightBound * 0.25f
                // The lower line sits a quarter of the height above the bottom, shifted by the
                // same offset: 100 − 25 + 35 = 110.
                drawable.lowerY = newHeightBound - newHeightBound * 0.25f + position.y
                // Subtracts 2.8 insets in all (1.8 plus one more): 200 − 54 − 30 = 116.
                drawable.contentWidth = newWidthBound - drawable.inset * 1.8f - drawable.inset
                // The rect starts at the top offset and spans the derived width and height, giving
                // (0, 35, 200, 135) in the trace.
                return Rect(
                    position.x.toInt(),
                    position.y.toInt(),
                    newWidthBound.toInt(),
                    newHeightBound.toInt() + position.y.toInt()
                )
            }
            14 -> {
                val holder = target as RemoteControlHolder
                // Simulates a tap by passing the holder's own action view to its click handler.
                // Kinds 15, 16 and 18 do the same for their holder types.
                holder.onClick(holder.actionView)
                return Unit
            }
            15 -> {
                val holder = target as DimmerHolder
                holder.onClick(holder.actionView)
                return Unit
            }
            16 -> {
                val holder = target as LightControlHolder
                holder.onClick(holder.actionView)
                return Unit
            }
            17 -> {
                val holder = target as AirPurifierHolder
                // Unlike the other holder kinds, this branch performs no click and just returns
                // the item view's context.
                return holder.itemView.context
            }
            18 -> {
                val holder = target as EvChargerHolder
                holder.onClick(holder.actionView)
                return Unit
            }
            19 -> {
                // Builds three checks that share one error message: a non-empty value, printable
                // ASCII characters from space to tilde, and a length of 8 to 63. The length check
                // already implies the first one.
                return arrayOf(RegexValidator((target as APModePasswordFragment).getString(R.string.err_06004_apmode_password_invalid), "^.{1,}$"), RegexValidator(target.getString(R.string.err_06004_apmode_password_invalid), "^[\\x20-\\x7E]+"), RegexValidator(target.getString(R.string.err_06004_apmode_password_invalid), "^.{8,63}$")).toRuleList()
            }
            20 -> {
                val fragment = target as BaseBackFragment
                // If the fragment has no activity, the safe call skips the back press and nothing
                // happens.
                fragment.activity?.onBackPressed()
                return Unit
            }
            21 -> {
                val view = target as AirconControlMenuView
                val config = NDAirConControlConfig()
                val viewModel = view.requireViewModel()
                // The selected indices index straight into the option lists, so an index outside a
                // list throws.
                val operationMode = viewModel.modeOptions[viewModel.selectedModeIndex].mode
                config.operationMode = NDAirConControls.OperationMode.fromMode(operationMode)
                // Only an explicit true selects Saving. A null switch or an unchecked one sends
                // Normal.
                config.powerSavingOperation =
                    if (viewModel.powerSavingSwitch?.isChecked == true) NDAirConControls.PowerSavingMode.Saving else NDAirConControls.PowerSavingMode.Normal
                // The temperature is sent as its string form, built by concatenation with an empty
                // string.
                config.temperatureSetting = "" + viewModel.temperature
                val rate = viewModel.airFlowOptions[viewModel.selectedAirFlowIndex].rate
                config.airFlow = NDAirConControls.AirFlowRate.fromRate(rate)
                viewModel.sendControl(config)
                return Unit
            }
            22 -> {
                val fragment = target as ACSetupCheckFragment
                fragment.findNavController().navigate(R.id.action_ACSetupCheckSuccessFragment_to_successFragment)
                return Unit
            }
            23 -> {
                val view = target as BeepControlViewMenu
                val viewModel = view.requireViewModel()
                // Power is always sent as ON, whatever the current state is.
                val power: NDBeepControls.OperationStatus = NDBeepControls.OperationStatus.ON
                val currentMode = viewModel.operationMode.value
                // The first supported mode is read only when no mode is selected
                val firstMode by lazy { viewModel.supportModeList[0] }
                val mode: NDBeepControls.OperationMode = (currentMode ?: firstMode)
                // A missing temperature defaults to 25, and toInt drops any fraction, so 25.9 is
                // sent as "25".
                val temp: String = "" + (viewModel.temperature.value ?: 25).toInt()
                // A missing air flow rate defaults to Level2.
                val flow: NDBeepControls.AirFlowRate = (viewModel.airFlowRate.value ?: NDBeepControls.AirFlowRate.Level2)
                viewModel.sendControl(
                    NDBeepControlConfig(
                        power,
                        mode,
                        temp,
                        flow
                    )
                )
                return Unit
            }
            24 -> {
                // Returns the target unchanged, as an identity provider.
                return target
            }
            25 -> {
                val fragment = target as BrouteIdFragment
                fragment.activity?.onBackPressed()
                return Unit
            }
            26 -> {
                val fragment = target as GDPScanBleFragment
                // Builds five dialog configurations keyed by id. Each button and the last listener
                // argument get a DialogClickListener bound to the fragment with its own code.
                // Codes 0 to 6 and 13 to 18 are each used once, so the fragment can tell every
                // action apart.
                val locationDialogId = 2
                val locationDialog = DialogConfig(
                    locationDialogId,
                    NDDialog.Type.HORIZONTAL_ACTION,
                    null,
                    fragment.getString(R.string.modal_error_title_ble_usage_location),
                    DialogMessage(
                        fragment.getString(
                            R.string.modal_error_des_ble_usb_use_location_permission
                        )
                    ),
                    DialogButton(fragment.getString(R.string.modal_error_btn_ble_gps_continue), null)
                        .also {
                            it.clickListener = DialogClickListener(
                                fragment,
                                13
                            )
                        },
                    DialogButton(fragment.getString(R.string.modal_error_btn_ble_gps_settings), null)
                        .also {
                            it.clickListener = DialogClickListener(
                                fragment,
                                17
                            )
                        },
                    null,
                    false,
                    false,
                    null,
                    null,
                    DialogClickListener(
                        fragment,
                        18
                    )
                )
                // The forbidden and conflict dialogs share title, text and buttons. Only their ids
                // and listener codes (0 to 2 versus 3 to 5) differ.
                val forbiddenDialogId = 403
                val forbiddenDialog = DialogConfig(
                    forbiddenDialogId,
                    NDDialog.Type.VERTICAL_ACTION,
                    null,
                    fragment.getString(R.string.modal_gdp_share_rts_title),
                    DialogMessage(
                        fragment.getString(
                            R.string.modal_gdp_share_rts_desc
                        )
                    ),
                    DialogButton(fragment.getString(R.string.modal_common_btn_error_OK), null)
                        .also {
                            it.clickListener = DialogClickListener(
                                fragment,
                                0
                            )
                        },
                    DialogButton(
                        fragment.getString(R.string.modal_gdp_btn_delete_no), null
                    ).also { it.clickListener = DialogClickListener(fragment, 1) },
                    null,
                    false,
                    false,
                    null,
                    null,
                    DialogClickListener(
                        fragment,
                        2
                    )
                )
                val conflictDialogId = 409
                val conflictDialog = DialogConfig(
                    conflictDialogId,
                    NDDialog.Type.VERTICAL_ACTION,
                    null,
                    fragment.getString(R.string.modal_gdp_share_rts_title),
                    DialogMessage(
                        fragment.getString(
                            R.string.modal_gdp_share_rts_desc
                        )
                    ),
                    DialogButton(fragment.getString(R.string.modal_common_btn_error_OK), null)
                        .also {
                            it.clickListener = DialogClickListener(
                                fragment,
                                3
                            )
                        },
                    DialogButton(
                        fragment.getString(R.string.modal_gdp_btn_delete_no), null
                    ).also { it.clickListener = DialogClickListener(fragment, 4) },
                    null,
                    false,
                    false,
                    null,
                    null,
                    DialogClickListener(
                        fragment,
                        5
                    )
                )
                // The second button is null, so this dialog offers OK alone, with code 6 for the
                // button and 14 for the last listener.
                val noBleSupportDialogId = 3
                val noBleSupportDialog = DialogConfig(
                    noBleSupportDialogId,
                    NDDialog.Type.HORIZONTAL_ACTION,
                    null,
                    fragment.getString(R.string.modal_error_title_no_ble_support),
                    DialogMessage(
                        fragment.getString(
                            R.string.modal_error_des_no_ble_support
                        )
                    ),
                    DialogButton(
                        fragment.getString(
                            R.string.modal_common_btn_error_OK
                        ), null
                    ).also { it.clickListener = DialogClickListener(fragment, 6) },
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    DialogClickListener(
                        fragment,
                        14
                    )
                )
                // Also a single-button dialog, with code 15 on OK and 16 in the last listener
                // slot.
                val deviceNotFoundDialog = DialogConfig(
                    3,
                    NDDialog.Type.HORIZONTAL_ACTION,
                    null,
                    fragment.getString(R.string.gdp_device_not_found_title),
                    DialogMessage(
                        fragment.getString(
                            R.string.gdp_device_not_found_message
                        )
                    ),
                    DialogButton(
                        fragment.getString(
                            R.string.modal_common_btn_error_OK
                        ), null
                    ).also { it.clickListener = DialogClickListener(fragment, 15) },
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    DialogClickListener(
                        fragment,
                        16
                    )
                )
                // Lookups go by map key. The entry under 404 is built with id 3, while key 3 holds
                // noBleSupportDialog.
                return mapOf(
                    locationDialogId to locationDialog,
                    forbiddenDialogId to forbiddenDialog,
                    conflictDialogId to conflictDialog,
                    noBleSupportDialogId to noBleSupportDialog,
                    404 to deviceNotFoundDialog
                )
            }
            27 -> {
                val fragment = target as ThermoDetailFragment
                // A null temperature scale in the state falls back to CELSIUS.
                return (fragment.thermoState.value.temperatureScale ?: TemperatureScale.CELSIUS)
            }
            28 -> {
                val host = target as DialogHostFragment
                // The host serves directly as the Intent's context and has finishAffinity called
                // on it, so the code uses it as an activity.
                host.startActivity(
                    Intent(host, SignInActivity::class.java)
                        .apply {
                            // The sign-in activity receives showWalkThrough set to false as an
                            // extra.
                            putExtras(Bundle().apply { putBoolean("showWalkThrough", false) })
                        }
                )
                // Sign-in is started before this activity and the ones below it in the task are
                // finished, leaving no back stack to return to.
                host.finishAffinity()
                return Unit
            }
            else -> {
                val fragment = target as GatewayDealerFragment
                val navController = fragment.findNavController()
                // A null dealer code becomes an empty string, so navigation still proceeds when no
                // code has been set.
                val code = fragment.setupViewModel.value.dealerCode
                navController.navigateSafely(DealerSelected(code ?: ""))
                return Unit
            }
        }
    }
}
