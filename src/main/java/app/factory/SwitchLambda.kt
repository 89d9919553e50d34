/*
 * Builds objects or runs one-shot UI actions for many screens from a single `ProviderFunction`,
 * choosing the branch by the integer `kind` and casting `target` to the type that branch needs.
 * Most branches build something new on each call: list differs, listener holders, adapters, maps
 * of dialog configs keyed by HTTP status, raw Room queries, validator lists, a bitmap, iterators
 * or a WebSocket client. The others navigate, press back, finish an activity or show a dialog, and
 * then return `Unit`. The class keeps no state beyond its two constructor values, so repeated
 * calls repeat every side effect.
 */
package app.factory

import android.app.Application
import android.graphics.BitmapFactory
import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import app.ui.dispatch.PostListAdapter
import app.ui.dispatch.ScrollListener
import broute.BrouteCallback
import app.dispatch.DispatchWrapper
import dao.PostQuery
import callback.ProviderFunction
import icon.IconProvider
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.ecogenie.ui.devicesettings.location.view.SetLocationFragment
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.devicelist.SmaliaDeviceFragment
import io.mirilin.ecogenie.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment
import io.mirilin.ecogenie.ui.main.account.EditProfileFragment
import io.mirilin.ecogenie.ui.main.home.search.PostSearchAllHistoryFragment
import io.mirilin.ecogenie.ui.main.home.search.PostSearchCallback
import io.mirilin.ecogenie.ui.main.home.search.PostSearchFragment
import io.mirilin.ecogenie.ui.main.home.search.PostSearchResultFragment
import io.mirilin.ecogenie.ui.main.service.AllServiceFragment
import io.mirilin.ecogenie.ui.main.service.MyServiceFragment
import io.mirilin.ecogenie.ui.main.service.ServiceExploreFragment
import io.mirilin.ecogenie.ui.main.service.detail.ServiceDetailFragment
import io.mirilin.ecogenie.ui.main.service.detail.ServicePermissionFragment
import io.mirilin.ecogenie.ui.powerreport.fragment.WeeklyPowerReportFragment
import io.mirilin.ecogenie.ui.signin.entry.SigninEntryFragment
import io.mirilin.ecogenie.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.ecogenie.ui.signin.forgetpassword.VerificationCodeFragment
import io.mirilin.ecogenie.ui.signin.signup.SignUpFragment
import io.mirilin.ecogenie.ui.signin.signup.SignUpNameFragment
import java.util.concurrent.TimeUnit
import listener.CamLinkCallback
import navigation.NavigationUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import pwddialog.PwdDialogCallback
import pwddialog.PwdWhiteListCallback
import io.mirilin.ecogenie.data.repository.HomeRepository
import search.SearchRepository
import searchhistory.ListenerHolder
import servicedetail.ServiceDetailAdapter
import servicelist.ServiceListAdapter
import servicelist.ServiceListHolder
import signupdialog.SignUpNameCallback
import socket.SocketConnector
import validation.FieldRule
import validation.RegexValidator
import validation.Validator

/** Runs the body selected by [kind] against the captured [target]. */
class SwitchLambda(val target: Any, val kind: Int) : ProviderFunction {
  /**
   * Every branch casts `target` to one fixed type, so pairing a `kind` with a `target` of any
   * other type throws `ClassCastException`. Branches that only act end with `Unit` so that each
   * arm still yields a value for the `Any?` result.
   */
  override fun invoke(): Any? {
    return when (kind) {
      // After the `as` cast, Kotlin smart-casts `target`, which is why `target.asyncDiffConfig`
      // needs no second cast.
      0 -> AsyncListDiffer(target as AsyncDiffAdapter<*>, target.asyncDiffConfig)
      1 -> ListenerHolder().apply {
        // Each call returns a new holder whose callback is bound to the fragment. Kinds 1 and 2
        // differ only in the fragment type and the trailing integer passed to
        // `PostSearchCallback`.
        listener = PostSearchCallback(target as PostSearchAllHistoryFragment, 0)
      }
      2 -> ListenerHolder().apply {
        listener = PostSearchCallback(target as PostSearchFragment, 1)
      }
      3 -> {
        val adapter = PostListAdapter()
        val fragment = target as PostSearchResultFragment
        // Each call adds one more scroll listener to the fragment's `postList`, tied to the
        // adapter created just above, and returns that adapter.
        fragment.binding.postList.addOnScrollListener(ScrollListener(adapter))
        adapter.onItemClick = DispatchWrapper(fragment, 7)
        adapter
      }
      4 -> {
        // OkHttp sends a ping on the open WebSocket every four minutes; the builder has no other
        // settings.
        val client = OkHttpClient.Builder().pingInterval(4, TimeUnit.MINUTES).build()
        val connector = target as SocketConnector
        // The endpoint and the `cert` and `uuid` header values all come from `connector.config`,
        // so they must be set before this branch runs.
        val request = Request.Builder()
          .url(connector.config.wsEndpoint)
          .addHeader("type", "app")
          .addHeader("cert", connector.config.user.token)
          .addHeader("uuid", connector.config.user.appUUID)
          .build()
        // The client is returned; opening the socket is a side effect.
        client.newWebSocket(request, CamLinkCallback(connector, 8))
        client
      }
      5 -> {
        val fragment = target as PwdPurposeFragment
        // Returns a map from HTTP status to dialog. For example, `map[409]` gives a vertical
        // two-button dialog, while a status such as 500 has no entry, so `get` returns null.
        // Entries 403 and 409 use the same forbidden texts and differ only in their callback
        // integers. Entry 504 uses the timeout texts, a horizontal layout and no secondary button.
        mapOf(
          403 to DialogConfig(
            statusCode = 403,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = fragment.getString(R.string.setup_error_forbidden_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_forbidden_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              // Buttons are created with a null action, and the callback is set afterwards in
              // `apply`.
              action = PwdDialogCallback(fragment, 6)
            },
            secondaryButton = DialogButton(fragment.getString(R.string.setup_error_manual_setup), null).apply {
              action = PwdDialogCallback(fragment, 7)
            },
            cancelAction = PwdDialogCallback(fragment, 8)
          ),
          409 to DialogConfig(
            statusCode = 409,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = fragment.getString(R.string.setup_error_forbidden_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_forbidden_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              action = PwdDialogCallback(fragment, 9)
            },
            secondaryButton = DialogButton(fragment.getString(R.string.setup_error_manual_setup), null).apply {
              action = PwdDialogCallback(fragment, 10)
            },
            cancelAction = PwdDialogCallback(fragment, 0)
          ),
          504 to DialogConfig(
            statusCode = 504,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = fragment.getString(R.string.setup_error_timeout_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_timeout_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              action = PwdDialogCallback(fragment, 1)
            },
            cancelAction = PwdDialogCallback(fragment, 2)
          )
        )
      }
      6 -> {
        val fragment = target as PwdWhiteListFragment
        // Has the same three status keys, texts and layouts as kind 5, but uses
        // `PwdWhiteListCallback` with its own set of integers.
        mapOf(
          403 to DialogConfig(
            statusCode = 403,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = fragment.getString(R.string.setup_error_forbidden_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_forbidden_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              action = PwdWhiteListCallback(fragment, 9)
            },
            secondaryButton = DialogButton(fragment.getString(R.string.setup_error_manual_setup), null).apply {
              action = PwdWhiteListCallback(fragment, 10)
            },
            cancelAction = PwdWhiteListCallback(fragment, 0)
          ),
          409 to DialogConfig(
            statusCode = 409,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = fragment.getString(R.string.setup_error_forbidden_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_forbidden_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              action = PwdWhiteListCallback(fragment, 1)
            },
            secondaryButton = DialogButton(fragment.getString(R.string.setup_error_manual_setup), null).apply {
              action = PwdWhiteListCallback(fragment, 2)
            },
            cancelAction = PwdWhiteListCallback(fragment, 3)
          ),
          504 to DialogConfig(
            statusCode = 504,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = fragment.getString(R.string.setup_error_timeout_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_timeout_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              action = PwdWhiteListCallback(fragment, 4)
            },
            cancelAction = PwdWhiteListCallback(fragment, 5)
          )
        )
      }
      // Kinds 7 to 9 each return a fresh holder or adapter whose click or listener slot is already
      // bound to the given fragment.
      7 -> ServiceListHolder().apply {
        listener = DispatchWrapper(target as AllServiceFragment, 9)
      }
      8 -> ServiceListHolder().apply {
        listener = CamLinkCallback(target as MyServiceFragment, 10)
      }
      9 -> ServiceListAdapter().apply {
        onItemClick = DispatchWrapper(target as ServiceExploreFragment, 10)
      }
      10 -> {
        val fragment = target as SmaliaDeviceFragment
        val controller = fragment.findNavController()
        val name = fragment.getString(R.string.battery_test_unit_name)
        // Passes the action, the `smalia_device_fragment` destination id, and a bundle that holds
        // the localized unit name under the key `name`.
        NavigationUtil.navigatePopping(controller, R.id.action_smalia_to_battery_test_unit, R.id.smalia_device_fragment, bundleOf("name" to name))
        Unit
      }
      11 -> {
        // Builds a `PostQuery` over every row of `home_post`, passing the table name separately
        // from the SQL. Kind 12 is the same for `search_post`, apart from its trailing integer.
        val dao = (target as HomeRepository).dao
        val query = RoomRawQuery("SELECT * FROM home_post")
        val tables = arrayOf("home_post")
        val db = dao.db
        PostQuery(query, dao, db, tables, 0)
      }
      12 -> {
        val dao = (target as SearchRepository).dao
        val query = RoomRawQuery("SELECT * FROM search_post")
        val tables = arrayOf("search_post")
        val db = dao.db
        PostQuery(query, dao, db, tables, 1)
      }
      13 -> {
        val fragment = target as SetLocationFragment
        // If the fragment sits in `device_nav_graph`, the activity's back handling runs. Otherwise
        // the fragment's own `showPreviousScreen` runs. If the fragment has no activity, the first
        // path does nothing.
        if (fragment.findNavController().graph.id == R.id.device_nav_graph) {
          fragment.activity?.onBackPressed()
        } else {
          fragment.showPreviousScreen()
        }
        Unit
      }
      14 -> ServiceDetailAdapter().apply {
        onItemClick = CamLinkCallback(target as ServiceDetailFragment, 15)
      }
      15 -> {
        (target as ServicePermissionFragment).activity?.onBackPressed()
        Unit
      }
      16 -> {
        val fragment = target as BrouteConfigFragment
        // Unlike kinds 5 and 6, this map has no 504 entry and sets no cancel actions. In the 403
        // dialog only the secondary button gets a callback, and the primary button keeps the null
        // action it was built with.
        mapOf(
          403 to DialogConfig(
            statusCode = 403,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = fragment.getString(R.string.setup_error_forbidden_title),
            message = DialogMessage(title = fragment.getString(R.string.setup_error_forbidden_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null),
            secondaryButton = DialogButton(fragment.getString(R.string.setup_error_manual_setup), null).apply {
              action = BrouteCallback(fragment, 0)
            }
          ),
          409 to DialogConfig(
            statusCode = 409,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = fragment.getString(R.string.broute_conflict_title),
            message = DialogMessage(title = fragment.getString(R.string.broute_conflict_message)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null).apply {
              action = BrouteCallback(fragment, 1)
            }
          )
        )
      }
      // Returns the seven percentage views in order, so index 0 is `percentage1` and index 6 is
      // `percentage7`.
      17 -> (target as WeeklyPowerReportFragment).binding.run {
        listOf(
          percentage1,
          percentage2,
          percentage3,
          percentage4,
          percentage5,
          percentage6,
          percentage7
        )
      }
      18 -> {
        val provider = target as IconProvider
        // `BitmapFactory.decodeResource` returns null when the resource cannot be decoded, so
        // callers must handle a null result.
        BitmapFactory.decodeResource(provider.resources, provider.iconResId)
      }
      19 -> {
        val fragment = target as WiFiSettingBleFragment
        // All three validators report the same `invalid_password` text. The first needs at least
        // one character, the second checks for printable ASCII (space to tilde) at the start, and
        // the third limits the length to 8 to 63 characters.
        mutableListOf(
          RegexValidator(fragment.getString(R.string.invalid_password), "^.{1,}$"),
          RegexValidator(fragment.getString(R.string.invalid_password), "^[\\x20-\\x7E]+"),
          RegexValidator(fragment.getString(R.string.invalid_password), "^.{8,63}$")
        )
      }
      20 -> {
        val fragment = target as SigninEntryFragment
        // Navigates first and then finishes the hosting activity; `requireActivity` throws if the
        // fragment is not attached.
        NavigationUtil.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.action_signin_entry_to_signin))
        fragment.requireActivity().finish()
        Unit
      }
      // Kinds 21 and 22 only wrap the target in an iterator, with no copy or filtering.
      21 -> (target as Array<*>).iterator()
      22 -> (target as Iterable<*>).iterator()
      23 -> mutableListOf(FieldRule((target as ForgetPasswordFragment).getString(R.string.email_hint), 1))
      24 -> {
        val fragment = target as VerificationCodeFragment
        // The dialog uses status code 0 and has a single button with no action, so it is not one
        // of the status-keyed maps built in other branches.
        fragment.showDialog(
          DialogConfig(
            statusCode = 0,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = fragment.getString(R.string.verification_code_failed_title),
            message = DialogMessage(title = fragment.getString(R.string.verification_code_failed_desc)),
            primaryButton = DialogButton(fragment.getString(R.string.ok), null)
          )
        )
        Unit
      }
      25 -> {
        val context = target as Application
        // The first character must not be whitespace, and the class `[\w\d\s\S]` accepts any
        // character after it. For example, "a b" passes and " a" fails. The result is a read-only
        // list, whereas kinds 23 and 26 return mutable lists.
        listOf<Validator>(
          RegexValidator(context.getString(R.string.email_hint), "^\\S[\\w\\d\\s\\S]{0,}$"),
          FieldRule(context.getString(R.string.email_hint), 1)
        )
      }
      26 -> mutableListOf(FieldRule((target as SignUpFragment).getString(R.string.email_hint), 1))
      27 -> {
        val fragment = target as SignUpNameFragment
        // If the fragment has no context, nothing runs and the branch still returns `Unit`.
        fragment.context?.let { ctx ->
          when (BiometricManager.from(ctx).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
              NavigationUtil.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.action_signup_biometric))
            }
            // The device supports strong biometrics but none are enrolled, so a message dialog is
            // shown. Its OK button calls back into the fragment.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
              val title = fragment.getString(R.string.sign_up_error_biometric_title)
              val msg = fragment.getString(R.string.sign_up_error_biometric)
              val ok = DialogButton(fragment.getString(R.string.ok), null).apply {
                action = SignUpNameCallback(fragment, 1)
              }
              fragment.showMessageDialog(0, title = title, message = msg, primaryButton = ok)
            }
            else -> {
              fragment.findNavController().navigate(R.id.action_signup_finish)
              fragment.activity?.finish()
            }
          }
        }
        Unit
      }
      28 -> {
        (target as EditProfileFragment).findNavController().navigateUp()
        Unit
      }

      else -> (target as Runnable).run()
    }
  }
}
