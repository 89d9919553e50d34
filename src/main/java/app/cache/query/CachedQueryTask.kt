/*
 * Implements one `Callback` whose `invoke` runs one of thirty behaviours, picked by the integer
 * `kind` and fed by the two payloads `first` and `second`. Kinds 0 to 13 drive the UI: they react
 * to clicks, focus changes, visibility flags and `Event`-wrapped `Resource` results by updating
 * views, view models and adapters. Kind 12 also builds the sign-in button stack in code. Kinds 14
 * to 28 and the default branch run on a `SQLiteConnection` handed in as `input`. They either
 * insert entities through a DAO's `insertAdapter` or run a query and map its rows to cache
 * entities. Each branch casts `input`, `first` and `second` to its own expected types, so the
 * creator must pair every kind with matching payloads.
 */
package app.cache.query

import actions.FragmentAction

import analytics.AnalyticsHelper

import binding.TextInputHolder

import callbacks.Callback

import selectable.SelectableItem

import chargeradapter.ChargerCardAdapter

import chargercard.TabCard

import serviceconverters.JsonConverters

import cachedao.DeviceCardCacheDao
import daos.EVChargerCacheDao
import cachedao.CacheDao
import cachedao.GatewayNetworkStatusDao
import cachedao.HomePostCacheDao
import cachedao.MyServiceDao
import cachedao.PostInfoDao
import io.mirilin.ecogenie.storage.cache.dao.SearchPostDao
import cachedao.ServiceDao
import cachedao.ServiceDetailDao

import darfon.DarfonListHolder
import darfon.DeviceResult

import darfoncallback.DarfonCallback

import dimension.DimensionUtils

import helpers.TextInputHelper

import links.AccountItem

import linkview.LinkViewHolder

import modbus.ModbusResultAction

import playback.PlayerSource

import player.AspectRatio

import resource.Event
import resource.Resource

import signinresult.SigninResult

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.inputtext.TextInput
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.DataEmitter
import cachedao.VideoDao
import io.mirilin.ecogenie.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.ecogenie.storage.cache.data.EVChargerCacheData
import io.mirilin.ecogenie.storage.cache.data.GatewayExchangedKey
import io.mirilin.ecogenie.storage.cache.data.GatewayNetworkStatus
import io.mirilin.ecogenie.storage.cache.data.HomePostCacheInfo
import io.mirilin.ecogenie.storage.cache.data.MyServiceEntity
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import io.mirilin.ecogenie.storage.cache.data.SearchPost
import io.mirilin.ecogenie.storage.cache.data.ServiceDetailEntity
import io.mirilin.ecogenie.storage.cache.data.ServiceEntity
import io.mirilin.ecogenie.storage.cache.data.VideoInfo
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.storage.db.data.collection.hasDetailPage
import io.mirilin.ecogenie.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.ecogenie.ui.main.device.detail.cam.fragment.CamDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.DarfonDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.darfonpoc.DarfonDetailViewModel
import io.mirilin.ecogenie.ui.main.device.detail.evcharger.viewmodel.EVChargerDetailViewModel
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment
import io.mirilin.ecogenie.ui.signin.entry.SigninEntryFragment
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.ecogenie.services.post.model.v2.Post
import io.mirilin.product.ecogenie.services.post.model.v2.ReportFooter
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceCategory
import io.mirilin.product.ecogenie.services.store.model.v1.NDServiceInfo
import io.mirilin.product.libraryshared.gateway.ble.BleConfig

import java.util.ArrayList

import kotlin.Pair
import kotlin.Triple

/**
 * `kind` selects the branch in `invoke`, and `first` and `second` are payloads that each branch
 * casts to its own types. A payload of the wrong type fails with a ClassCastException only when
 * `invoke` runs, not at construction. Any `kind` outside 0 to 28, negative values included, falls
 * to the latest-video query, so `first` must then be a camera uuid String.
 */
class CachedQueryTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Callback {
  /**
   * Side-effect branches return `Unit`. Kind 8 returns a mapped `Resource`. The query branches
   * return a list, a single entity, or null when no row matches.
   */
  override fun invoke(input: Any?): Any? {
    when (kind) {
      // Click handler for a home entry: `input` is the clicked view, `first` the `LatestEvent` and
      // `second` the `HomeEntryFragment`.
      0 -> {
        val view = input as View
        val receiver = second as HomeEntryFragment
        // A click on the notification settings view logs an analytics event keyed by the event's
        // device uuid and expands the fragment. Any other view id takes the detail-page path
        // instead.
        if (view.id == R.id.notification_settings_view) {
          AnalyticsHelper.logEvent(
            (first as LatestEvent).event.deviceUuid,
            "notification_expanded",
          )

          receiver.setExpanded(true)
        } else {
          // Navigation happens only when the view model holds data and `hasDetailPage()` is true.
          // Otherwise the click is dropped without any feedback.
          val data = receiver.viewModel().data
          if (data != null && data.hasDetailPage()) {
            DetailNavigator.navigate(receiver, data)
          }
        }

        return Unit
      }
      1 -> {
        // Forwards only the second element of the `Pair` in `second` to the optional callback.
        // When `first` is null, nothing is invoked, but `second` is still cast.
        val callback = first as Callback?
        callback?.invoke((second as Pair<*, *>).second)
        return Unit
      }
      2 -> {
        val shown = input as Boolean
        val linkViewHolder = first as LinkViewHolder
        val textView = linkViewHolder.textView
        val text = textView.text
        // The text view is shown only when its text is non-empty and `shown` is true. The
        // item-shown event is logged whenever `shown` is true, even if the text is empty.
        val visible = text.isNotEmpty() && shown

        textView.visibility = if (visible) View.VISIBLE else View.GONE

        if (shown) {
          // `second` is cast only inside this branch, so it must be an `AccountItem` only when
          // `shown` is true.
          val accountItem = second as AccountItem
          AnalyticsHelper.logItemShown(accountItem.id, accountItem.item.title)
        }

        return Unit
      }
      3 -> {
        val event = input as Event<*>
        // `getContentIfNotHandled` can yield null, for example for an event already consumed. A
        // null result makes `result?.status` null, which lands in the empty `else` and leaves the
        // player untouched.
        val result = event.getContentIfNotHandled() as Resource<*>?
        val fragment = first as CamDetailFragment
        when (result?.status) {
          // Both LOADING and INTERMEDIATE show the spinner. Only SUCCESS and ERROR hide it again.
          Status.LOADING, Status.INTERMEDIATE -> {
            fragment.videoPlayer.setShowLoading(true)
          }
          // On success the player is unbound from the playback controller, stopped and reset, and
          // only then given the new source. `setPlaying(true)` on the controller's player and the
          // playing state on the view follow after the source is set.
          Status.SUCCESS -> {
            fragment.videoPlayer.setShowLoading(false)
            fragment.playbackController().bind(null)
            fragment.videoPlayer.stopPlayback()
            fragment.videoPlayer.resetPlayer()
            // The media source comes from the `PlayerSource` in `second`, while the aspect ratio
            // is the payload of the successful result. A SUCCESS whose data is not an
            // `AspectRatio` throws here.
            fragment.videoPlayer.setVideo((second as PlayerSource).mediaSource, result.data as AspectRatio)
            val controller = fragment.videoPlayer.controller
            controller.player?.setPlaying(true)
            // Posts message 0 to the controller's handler after 80 ms rather than at once. Only
            // the delay and the `what` value are set here.
            controller.handler.sendEmptyMessageDelayed(0, 80L)
            fragment.videoPlayer.setPlayingState(true)
          }
          Status.ERROR -> {
            fragment.videoPlayer.setShowLoading(false)
          }
          else -> {}
        }

        return Unit
      }
      4 -> {
        val focused = input as Boolean
        // Focus change on a parameter input. When focused, the text is formatted from the holder's
        // `TextInput`. When focus is lost, an empty string is written instead, so the view model's
        // `inputText` is cleared.
        val value = if (focused) TextInputHelper.format((first as TextInputHolder).inputView as TextInput) else ""
        val clearable = second as ModbusParamsFragment
        clearable.viewModel().inputText.value = value
        return Unit
      }
      5 -> {
        val event = input as Event<*>
        val result = event.getContentIfNotHandled() as Resource<*>?
        val fragment = first as ModbusParamsFragment
        // Event-driven result for the parameter screen. A null (already handled) event and
        // INTERMEDIATE fall into the empty `else`.
        when (result?.status) {
          Status.LOADING -> {
            fragment.showLoading(0)
          }
          Status.SUCCESS -> {
            // On success the result, the fragment, the String in `second` and 0 are packed into a
            // `ModbusResultAction` and handed to `runAction`. On error a `FragmentAction` of kind
            // 2 carries the result instead.
            fragment.runAction(ModbusResultAction(result, fragment, second as String, 0))
          }
          Status.ERROR -> {
            fragment.runAction(FragmentAction(2, result, fragment))
          }
          else -> {}
        }

        return Unit
      }
      6 -> {
        // Turns a failed response into an ERROR `Resource` and emits it. `input` becomes the
        // resource data. The code comes from `ndError`, or is 0 when the response has no error
        // object, and the response's exception rides along.
        val response = second as NDEcogenieResponse<*>
        val code = response.ndError?.code ?: 0
        val result = Resource(Status.ERROR, input, code, response.exception)
        (first as DataEmitter<Resource<*>>).emit(result)
        return Unit
      }
      7 -> {
        val resource = input as Resource<*>
        val status = resource.status
        // Only SUCCESS with non-null `DeviceResult` data does anything. ERROR, LOADING and
        // INTERMEDIATE are explicit no-ops, so a failed load leaves the list as it was.
        when (status) {
          Status.ERROR -> {}
          Status.LOADING -> {}
          Status.SUCCESS -> {
            val data = resource.data as DeviceResult?
            if (data != null) {
              val listHolder = first as DarfonListHolder
              // The accessory model is stored on the list holder before the list is submitted.
              listHolder.model = data.accessory.model
              val detailFragment = second as DarfonDetailFragment

              // `commitCallback` is set just before `submitList` and cleared right after, so a
              // `DarfonCallback` for this result is attached only while this submission runs.
              // Later submissions find it null.
              listHolder.commitCallback = DarfonCallback(1, detailFragment, data)

              listHolder.submitList(data.items)
              listHolder.commitCallback = null
            }
          }
          Status.INTERMEDIATE -> {}
        }

        return Unit
      }
      8 -> {
        val result = input as Resource<*>
        // Maps an `AccessoryInfo` resource to a `DeviceResult` resource for the detail view model.
        // INTERMEDIATE is promoted to SUCCESS. The `when` covers every status and therefore needs
        // no `else`.
        return when (result.status) {
          Status.SUCCESS, Status.INTERMEDIATE -> {
            // If the resource carries no data, the `AccessoryInfo` captured in `first` is used. A
            // SUCCESS or INTERMEDIATE with null data still yields a SUCCESS built from that
            // fallback.
            val data = (result.data as AccessoryInfo?) ?: (first as AccessoryInfo)
            val item = DeviceResult((second as DarfonDetailViewModel).context, data)
            Resource(Status.SUCCESS, item)
          }
          // ERROR keeps the original code and exception but drops the data. LOADING carries only
          // the status.
          Status.ERROR -> {
            Resource<DeviceResult>(Status.ERROR, null, result.code, result.exception)
          }
          Status.LOADING -> {
            Resource<DeviceResult>(Status.LOADING, null)
          }
        }
      }
      9 -> {
        val event = input as Event<*>
        val result = event.getContentIfNotHandled() as Resource<*>?
        val fragment = first as CamLinkDeviceFragment
        // Same pattern as kind 5, but for the link-device screen. On success the `SelectableItem`
        // in `second` goes into a `FragmentAction` of kind 3. On error the result goes into one of
        // kind 4. INTERMEDIATE and a null event are ignored.
        when (result?.status) {
          Status.LOADING -> {
            fragment.showLoading(0)
          }
          Status.SUCCESS -> {
            fragment.runAction(FragmentAction(3, second as SelectableItem, fragment))
          }
          Status.ERROR -> {
            fragment.runAction(FragmentAction(4, fragment, result))
          }
          else -> {}
        }

        return Unit
      }
      10 -> {
        // Tab selection on the charger detail screen. The tab is stored on the view model first,
        // so `buildItems` below already sees it.
        val tab = input as EVChargerCacheData.SelectedTab
        val viewModel = (first as EVChargerDetailViewModel)
        viewModel.selectedTab = tab

        // Scans the cards for the first one whose `type` is 0. If none exists, the view model
        // still holds the new tab, but no list is submitted to the adapter.
        for (item in viewModel.cards) {
          if (item.type == 0) {
            (item as? TabCard)?.selectedTab = tab
            val list = viewModel.buildItems()
            (second as ChargerCardAdapter).submitList(list)

            // The `break` stops at the first matching card, so at most one rebuild and one
            // `submitList` happen per call.
            break
          }
        }

        return Unit
      }
      11 -> {
        val event = input as Event<*>
        val result = event.getContentIfNotHandled() as Resource<*>?
        when (result?.status) {
          // SUCCESS and ERROR both lead to the same dialog choice. LOADING, INTERMEDIATE and an
          // already handled event show nothing.
          Status.SUCCESS, Status.ERROR -> {
            val status = first as BleConfig.Wifi.WifiSettingStatus
            // `isSent` is true only for `ConnTimeout`, which selects the timeout title and message
            // with the status code. `ConnAuthFail` selects the auth-failure strings with its code.
            val isSent = status == BleConfig.Wifi.WifiSettingStatus.ConnTimeout
            val fragment = second as BaseWiFiFragment
            val dialogContent = if (isSent) {
              Triple(
                status.asCode(),
                fragment.getString(R.string.wifi_setting_timeout_title),
                fragment.getString(R.string.wifi_setting_timeout_message)
              )
            } else {
              if (status == BleConfig.Wifi.WifiSettingStatus.ConnAuthFail) {
                Triple(
                  status.asCode(),
                  fragment.getString(R.string.wifi_setting_auth_fail_title),
                  fragment.getString(R.string.wifi_setting_auth_fail_message)
                )
              } else {
                // Every other status gets code 0 and a generic failure message. The fragment's
                // `deviceName` is filled into the format string with `java.lang.String.format`.
                Triple(
                  0,
                  fragment.getString(R.string.wifi_setting_failed_title),
                  java.lang.String.format(
                    fragment.getString(R.string.wifi_setting_failed_message),
                    fragment.deviceName
                  )
                )
              }
            }

            // The `Triple` (code, title, message) is passed to the fragment as a `FragmentAction`
            // of kind 6.
            fragment.runAction(FragmentAction(6, fragment, dialogContent))
          }
          else -> {}
        }

        return Unit
      }
      12 -> {
        // Builds the sign-in screen in code from a `SigninResult`. Four layouts are possible,
        // chosen by whether the account holder is enabled and whether more than one sign-in method
        // is offered.
        val result = input as SigninResult
        val fragment = first as SigninEntryFragment
        val holder = result.accountHolder
        val view = second as View
        val methods = result.signInMethods

        // The buttons are stacked bottom-up. The lowest is pinned to the parent bottom with a 62
        // dp margin, each next one sits 16 dp above the previous, and the greeting sits 30 dp
        // above the top button. Each `bottomToTop` reads a field of `fragment`, so the `also`
        // assignment for a button has to run before the LayoutParams of the view above it are built.
        if (holder.enabled) {
          val account = holder.account
          // With an enabled holder and several methods, the stack from the bottom is: sign up,
          // sign in manually, divider, the button stored in `signInCityOS`, biometrics, then the
          // greeting. For example, the manual button sits 16 dp above sign up, which itself sits
          // 62 dp above the parent bottom.
          if (methods.size > 1) {
            // A missing account or a null user name still yields a greeting, with nothing after
            // the first line.
            val name = account?.userName ?: ""

            val signUp = fragment.createSignUpButton(view).also {
              fragment.signUp = it
            }

            // Every view in this stack gets 26 dp start and end margins.
            fragment.layout.addView(signUp, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToBottom = fragment.layout.id
              bottomMargin = DimensionUtils.dp(62f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            val manually = fragment.createSignInManuallyButton(view).also {
              fragment.signInManually = it
            }

            fragment.layout.addView(manually, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signUp.id
              bottomMargin = DimensionUtils.dp(16f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            // The divider is not kept in a fragment field, so the button above it anchors to the
            // local `divider.id` instead.
            val divider = SigninEntryFragment.createDivider(view)
            fragment.layout.addView(divider, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signInManually.id
              bottomMargin = DimensionUtils.dp(16f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            val cityOS = fragment.createSignInCityOSButton(view).also {
              fragment.signInCityOS = it
            }

            fragment.layout.addView(cityOS, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = divider.id
              bottomMargin = DimensionUtils.dp(16f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            val biometrics = fragment.createSignInWithBiometricsButton(view).also {
              fragment.signInWithBiometrics = it
            }

            fragment.layout.addView(biometrics, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signInCityOS.id
              bottomMargin = DimensionUtils.dp(16f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            // The greeting is plain text and is not stored on the fragment. It is always the top
            // of the stack, 30 dp above the biometrics button.
            val greeting = TextView(view.context).apply {
              text = "Hi!\n" + name
              setTextAppearance(R.style.TextAppearance_SigninGreeting)
              gravity = Gravity.CENTER
            }

            fragment.layout.addView(greeting, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signInWithBiometrics.id
              bottomMargin = DimensionUtils.dp(30f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })
          } else {
            // With an enabled holder and one method, the divider and the `signInCityOS` button are
            // left out. Biometrics anchors directly to the manual button, giving sign up, manual,
            // biometrics, greeting.
            val name = account?.userName ?: ""

            val signUp = fragment.createSignUpButton(view).also {
              fragment.signUp = it
            }

            fragment.layout.addView(signUp, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToBottom = fragment.layout.id
              bottomMargin = DimensionUtils.dp(62f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            val manually = fragment.createSignInManuallyButton(view).also {
              fragment.signInManually = it
            }

            fragment.layout.addView(manually, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signUp.id
              bottomMargin = DimensionUtils.dp(16f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            val biometrics = fragment.createSignInWithBiometricsButton(view).also {
              fragment.signInWithBiometrics = it
            }

            fragment.layout.addView(biometrics, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signInManually.id
              bottomMargin = DimensionUtils.dp(16f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })

            val greeting = TextView(view.context).apply {
              text = "Hi!\n" + name
              // This layout uses the small greeting style, while the several-methods layout above
              // uses the regular one.
              setTextAppearance(R.style.TextAppearance_SigninGreeting_Small)
              gravity = Gravity.CENTER
            }

            fragment.layout.addView(greeting, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
              bottomToTop = fragment.signInWithBiometrics.id
              bottomMargin = DimensionUtils.dp(30f).toInt()
              marginStart = DimensionUtils.dp(26f).toInt()
              marginEnd = DimensionUtils.dp(26f).toInt()
            })
          }
        } else if (methods.size > 1) {
          // Without an enabled holder but with several methods, the order is reversed at the
          // bottom. The `signInCityOS` button is pinned 62 dp above the parent bottom, with the
          // divider, sign up and sign in stacked above it.
          val button = fragment.createSignInCityOSButton(view).also {
            fragment.signInCityOS = it
          }

          fragment.layout.addView(button, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomToBottom = fragment.layout.id
            bottomMargin = DimensionUtils.dp(62f).toInt()
            marginStart = DimensionUtils.dp(26f).toInt()
            marginEnd = DimensionUtils.dp(26f).toInt()
          })

          val divider = SigninEntryFragment.createDivider(view)
          fragment.layout.addView(divider, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomToTop = fragment.signInCityOS.id
            bottomMargin = DimensionUtils.dp(16f).toInt()
            marginStart = DimensionUtils.dp(26f).toInt()
            marginEnd = DimensionUtils.dp(26f).toInt()
          })

          fragment.layout.addView(fragment.createSignUpButton(view).also {
            fragment.signUp = it
          }, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomToTop = divider.id
            bottomMargin = DimensionUtils.dp(16f).toInt()
            marginStart = DimensionUtils.dp(26f).toInt()
            marginEnd = DimensionUtils.dp(26f).toInt()
          })

          // The sign-in button is not stored in a fragment field. Nothing anchors to it, which is
          // why it can only be the top of the stack.
          fragment.layout.addView(fragment.createSignInButton(view), ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomToTop = fragment.signUp.id
            bottomMargin = DimensionUtils.dp(16f).toInt()
            marginStart = DimensionUtils.dp(26f).toInt()
            marginEnd = DimensionUtils.dp(26f).toInt()
          })

        } else {

          // The simplest layout, used when the holder is not enabled and at most one method
          // exists: sign up pinned to the bottom, with the sign-in button 16 dp above it.
          val signUp = fragment.createSignUpButton(view).also {
            fragment.signUp = it
          }

          fragment.layout.addView(signUp, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomToBottom = fragment.layout.id
            bottomMargin = DimensionUtils.dp(62f).toInt()
            marginStart = DimensionUtils.dp(26f).toInt()
            marginEnd = DimensionUtils.dp(26f).toInt()
          })

          fragment.layout.addView(fragment.createSignInButton(view), ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            bottomToTop = fragment.signUp.id
            bottomMargin = DimensionUtils.dp(16f).toInt()
            marginStart = DimensionUtils.dp(26f).toInt()
            marginEnd = DimensionUtils.dp(26f).toInt()
          })

        }

        return Unit
      }
      13 -> {
        val v = input as View
        val callback = first as Callback?
        callback?.invoke((second as ReportFooter).url!!)
        return Unit
      }
      14 -> {
        val conn = input as SQLiteConnection
        (first as EVChargerCacheDao).insertAdapter.insert(conn, second as List<EVChargerCacheData>)
        return Unit
      }
      15 -> {
        val conn = input as SQLiteConnection
        (first as DeviceCardCacheDao).insertAdapter.insert(conn, second as DeviceCardCacheInfo)
        return Unit
      }
      16 -> {
        val conn = input as SQLiteConnection
        (first as CacheDao).insertAdapter.insert(conn, second as GatewayExchangedKey)
        return Unit
      }
      17 -> {
        val conn = input as SQLiteConnection
        (first as GatewayNetworkStatusDao).insertAdapter.insert(conn, second as GatewayNetworkStatus)
        return Unit
      }
      18 -> {
        val conn = input as SQLiteConnection
        (first as HomePostCacheDao).insertAdapter.insert(conn, second as HomePostCacheInfo)
        return Unit
      }
      19 -> {
        // Runs the raw query in `first` and maps every row to a `PostInfo`. `second` supplies the
        // DAO whose `postConverter` parses the stored JSON.
        val dao = second as PostInfoDao
        val conn = input as SQLiteConnection
        val rquery = first as RoomRawQuery
        // The statement is prepared from the raw SQL and bound by the query's own binding function
        // before any column lookup, so any placeholders are filled before the first `step()`.
        val stmt = conn.prepare(rquery.sql)
        rquery.getBindingFunction().invoke(stmt)
        try {
          // `getColumnIndexOrThrow` fails if the result set lacks the named column. Indexes are
          // resolved once and reused for every row.
          val _stmtcol_post_id = getColumnIndexOrThrow(stmt, "post_id")
          val _stmtcol_content = getColumnIndexOrThrow(stmt, "content")
          val _collection = ArrayList<PostInfo>()
          while (stmt.step()) {
            val item: PostInfo
            // The id is read as a Long and narrowed with `toInt()`, which keeps the low 32 bits.
            // For example, 4294967297 becomes 1.
            val _tmpPostId = stmt.getLong(_stmtcol_post_id).toInt()
            val _tmpContent = stmt.getText(_stmtcol_content)
            val _converter_adapter = dao.postConverter
            // A JSON body the adapter turns into null aborts the whole query with an
            // IllegalArgumentException that quotes the raw content. No partial list is returned.
            val _tmp = _converter_adapter.adapter.fromJson(_tmpContent)
            if (_tmp == null) {
              throw IllegalArgumentException("Can't ORM the post, raw content: $_tmpContent")
            }
            item = PostInfo(_tmpPostId, _tmp)
            _collection.add(item)
          }
          return _collection
        } finally {
          // `finally` closes the statement whether the rows mapped fully or a parse threw partway
          // through.
          stmt.close()
        }
      }
      20 -> {
        val conn = input as SQLiteConnection
        (first as MyServiceDao).insertAdapter.insert(conn, second as ArrayList<MyServiceEntity>)
        return Unit
      }
      21 -> {
        // Maps raw-query rows to `MyServiceEntity`. uuid, name, icon and summary are read without
        // null checks, while the activation fields use `isNull` so that SQL NULL becomes Kotlin
        // null.
        val dao = second as MyServiceDao
        val conn = input as SQLiteConnection
        val rquery = first as RoomRawQuery
        val stmt = conn.prepare(rquery.sql)
        rquery.getBindingFunction().invoke(stmt)
        try {
          val uuidIdx = getColumnIndexOrThrow(stmt, "uuid")
          val nameIdx = getColumnIndexOrThrow(stmt, "name")
          val iconIdx = getColumnIndexOrThrow(stmt, "icon")
          val summaryIdx = getColumnIndexOrThrow(stmt, "summary")
          val statusIdx = getColumnIndexOrThrow(stmt, "status")
          val pageUrlIdx = getColumnIndexOrThrow(stmt, "activate_page_url")
          val descIdx = getColumnIndexOrThrow(stmt, "activate_description")
          val redirIdx = getColumnIndexOrThrow(stmt, "is_redirected")
          val permIdx = getColumnIndexOrThrow(stmt, "permissions")
          val data = ArrayList<MyServiceEntity>()
          while (stmt.step()) {
            val obj: MyServiceEntity
            val id = stmt.getText(uuidIdx)
            val name = stmt.getText(nameIdx)
            val icon = stmt.getText(iconIdx)
            val summary = stmt.getText(summaryIdx)
            // The textual status column is turned into the entity's state by the DAO's
            // `parseState`.
            val state = dao.parseState(stmt.getText(statusIdx))
            val pageUrl = if (stmt.isNull(pageUrlIdx)) null else stmt.getText(pageUrlIdx)
            val desc = if (stmt.isNull(descIdx)) null else stmt.getText(descIdx)
            // `is_redirected` is stored as an integer. SQL NULL stays null, 0 gives false and any
            // other value gives true, so 2 also reads as true.
            val redirected = if (stmt.isNull(redirIdx)) null else (stmt.getLong(redirIdx).toInt() != 0)
            // Whatever the permissions column holds, a null from the parser fails the row with an
            // IllegalStateException, so every returned entity has permissions.
            val perm = JsonConverters.parsePermissions(
              if (stmt.isNull(
                  permIdx
                )
              ) null else stmt.getText(permIdx)
            )
              ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions', but it was NULL.")
            obj = MyServiceEntity(
              id,
              name,
              icon,
              summary,
              state,
              pageUrl,
              desc,
              redirected,
              perm
            )
            data.add(obj)
          }
          return data
        } finally {
          stmt.close()
        }
      }
      22 -> {
        val conn = input as SQLiteConnection
        (first as SearchPostDao).insertAdapter.insert(conn, second as ArrayList<SearchPost>)
        return Unit
      }
      23 -> {
        // Same mapping as kind 19, but the id comes from the `_id` column and rows become
        // `SearchPost`.
        val dao = second as SearchPostDao
        val conn = input as SQLiteConnection
        val rquery = first as RoomRawQuery
        val stmt = conn.prepare(rquery.sql)
        rquery.getBindingFunction().invoke(stmt)
        try {
          val postIdIdx = getColumnIndexOrThrow(stmt, "_id")
          val contentIdx = getColumnIndexOrThrow(stmt, "content")
          val data = ArrayList<SearchPost>()
          while (stmt.step()) {
            val obj: SearchPost
            val pid = stmt.getLong(postIdIdx).toInt()
            val content = stmt.getText(contentIdx)
            val converter = dao.postConverter
            val post: Post? = converter.adapter.fromJson(content)
            // As in kind 19, a single unparseable post aborts the whole result with an
            // IllegalArgumentException that quotes the raw content.
            if (post == null) throw IllegalArgumentException("Can't ORM the post, raw content: $content")
            obj = SearchPost(pid, post)
            data.add(obj)
          }
          return data
        } finally {
          stmt.close()
        }
      }
      24 -> {
        val conn = input as SQLiteConnection
        (first as ServiceDao).insertAdapter.insert(conn, second as ArrayList<ServiceEntity>)
        return Unit
      }
      25 -> {
        // Row mapping identical to kind 21, but producing `ServiceEntity` and taking the status
        // parser from `ServiceDao`.
        val dao = second as ServiceDao
        val conn = input as SQLiteConnection
        val rquery = first as RoomRawQuery
        val stmt = conn.prepare(rquery.sql)
        rquery.getBindingFunction().invoke(stmt)
        try {
          val uuidIdx = getColumnIndexOrThrow(stmt, "uuid")
          val nameIdx = getColumnIndexOrThrow(stmt, "name")
          val iconIdx = getColumnIndexOrThrow(stmt, "icon")
          val summaryIdx = getColumnIndexOrThrow(stmt, "summary")
          val statusIdx = getColumnIndexOrThrow(stmt, "status")
          val pageUrlIdx = getColumnIndexOrThrow(stmt, "activate_page_url")
          val descIdx = getColumnIndexOrThrow(stmt, "activate_description")
          val redirIdx = getColumnIndexOrThrow(stmt, "is_redirected")
          val permIdx = getColumnIndexOrThrow(stmt, "permissions")
          val data = ArrayList<ServiceEntity>()
          while (stmt.step()) {
            val obj: ServiceEntity
            val id = stmt.getText(uuidIdx)
            val name = stmt.getText(nameIdx)
            val icon = stmt.getText(iconIdx)
            val summary = stmt.getText(summaryIdx)
            val state = dao.parseState(stmt.getText(statusIdx))
            val pageUrl = if (stmt.isNull(pageUrlIdx)) null else stmt.getText(pageUrlIdx)
            val desc = if (stmt.isNull(descIdx)) null else stmt.getText(descIdx)
            val redirected = if (stmt.isNull(redirIdx)) null else (stmt.getLong(redirIdx).toInt() != 0)
            val perm = JsonConverters.parsePermissions(
              if (stmt.isNull(
                  permIdx
                )
              ) null else stmt.getText(permIdx)
            )
              ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions', but it was NULL.")
            obj = ServiceEntity(
              id,
              name,
              icon,
              summary,
              state,
              pageUrl,
              desc,
              redirected,
              perm
            )
            data.add(obj)
          }
          return data
        } finally {
          stmt.close()
        }
      }
      26 -> {
        // Looks up one service detail by the uuid in `first`. It returns the first matching row,
        // or null when there is none.
        val uuid = first as String
        val dao = second as ServiceDetailDao
        val conn = input as SQLiteConnection
        val stmt = conn.prepare("SELECT * FROM service_detail WHERE uuid = ?")
        try {
          // SQLite parameters are 1-based, so index 1 fills the only `?` in the statement.
          stmt.bindText(1, uuid)
          val uuidIdx = getColumnIndexOrThrow(stmt, "uuid")
          val nameIdx = getColumnIndexOrThrow(stmt, "name")
          val iconIdx = getColumnIndexOrThrow(stmt, "icon")
          val descIdx = getColumnIndexOrThrow(stmt, "description")
          val statusIdx = getColumnIndexOrThrow(stmt, "status")
          val pageUrlIdx = getColumnIndexOrThrow(stmt, "activate_page_url")
          val actDescIdx =
            getColumnIndexOrThrow(stmt, "activate_description")
          val redirIdx = getColumnIndexOrThrow(stmt, "is_redirected")
          val thumbIdx = getColumnIndexOrThrow(stmt, "thumbnails")
          val imagesIdx = getColumnIndexOrThrow(stmt, "images")
          val permIdx = getColumnIndexOrThrow(stmt, "permissions")
          val infoIdx = getColumnIndexOrThrow(stmt, "info")
          val catIdx = getColumnIndexOrThrow(stmt, "category")
          val langIdx = getColumnIndexOrThrow(stmt, "language")
          val privIdx = getColumnIndexOrThrow(stmt, "privacy")
          val faqIdx = getColumnIndexOrThrow(stmt, "faq")
          val data: ServiceDetailEntity?
          if (stmt.step()) {
            val id = stmt.getText(uuidIdx)
            val name = stmt.getText(nameIdx)
            val icon = stmt.getText(iconIdx)
            val desc = stmt.getText(descIdx)
            val state = dao.parseState(stmt.getText(statusIdx))
            val pageUrl = if (stmt.isNull(pageUrlIdx)) null else stmt.getText(pageUrlIdx)
            val actDesc = if (stmt.isNull(actDescIdx)) null else stmt.getText(actDescIdx)
            val redirected = if (stmt.isNull(redirIdx)) null else (stmt.getLong(redirIdx)
              .toInt() != 0)
            // Thumbnails and images must both parse to lists. A null from `parseList` fails the
            // lookup with an IllegalStateException.
            val thumbs = JsonConverters.parseList(
              if (stmt.isNull(
                  thumbIdx
                )
              ) null else stmt.getText(thumbIdx)
            )
              ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
            val imgs = JsonConverters.parseList(
              if (stmt.isNull(
                  imagesIdx
                )
              ) null else stmt.getText(imagesIdx)
            )
              ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
            val perm = JsonConverters.parsePermissions(
              if (stmt.isNull(permIdx)) null else stmt.getText(permIdx)
            )
              ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.ecogenie.services.store.model.v2.NDServicePermissions', but it was NULL.")
            // `info` and `category` are parsed with a Moshi adapter. A parse exception is printed
            // and turned into null, and that null then raises the IllegalStateException below. A
            // malformed JSON value therefore surfaces as IllegalStateException, not as the
            // original Moshi error.
            val infoJson = if (stmt.isNull(infoIdx)) null else stmt.getText(infoIdx)
            val info =
              (if (infoJson == null) null else try {
                EcogenieMoshiProvider.moshi.adapter(
                  NDServiceInfo::class.java
                ).fromJson(infoJson)
              } catch (e: Exception) {
                e.printStackTrace()
                null
              })
                ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.ecogenie.services.store.model.v1.NDServiceInfo', but it was NULL.")
            val catJson = if (stmt.isNull(catIdx)) null else stmt.getText(catIdx)
            val cat =
              (if (catJson == null) null else try {
                EcogenieMoshiProvider.moshi.adapter(
                  NDServiceCategory::class.java
                )
                  .fromJson(catJson)
              } catch (e: Exception) {
                e.printStackTrace()
                null
              })
                ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.ecogenie.services.store.model.v1.NDServiceCategory', but it was NULL.")
            // `language` is read without an `isNull` check, unlike `privacy` and `faq`, which may
            // be null.
            val lang = stmt.getText(langIdx)
            val privacy = if (stmt.isNull(privIdx)) null else stmt.getText(privIdx)
            val faq = if (stmt.isNull(faqIdx)) null else stmt.getText(faqIdx)
            data = ServiceDetailEntity(
              id,
              name,
              icon,
              desc,
              state,
              pageUrl,
              actDesc,
              redirected,
              thumbs,
              imgs,
              perm,
              info,
              cat,
              lang,
              privacy,
              faq
            )
          } else {
            // No matching row gives null rather than an exception.
            data = null
          }
          return data
        } finally {
          stmt.close()
        }
      }
      27 -> {
        val conn = input as SQLiteConnection
        (first as ServiceDetailDao).insertAdapter.insert(conn, second as ServiceDetailEntity)
        // Kinds 27 and 28 insert through the DAO adapters: one service detail entity, then a list
        // of videos.
        return Unit
      }
      28 -> {
        val conn = input as SQLiteConnection
        (first as VideoDao).insertAdapter.insert(conn, second as List<VideoInfo>)
        return Unit
      }
      else -> {
        // The default branch, reached by 29 and by every other kind not listed above, returns the
        // newest cached video for the camera uuid in `first`.
        val cameraUuid = first as String
        val conn = input as SQLiteConnection
        // Sorting by `upload_at` descending with `LIMIT 1` keeps only the latest upload. For
        // example, if rows have upload times 100 and 250, the 250 row is returned.
        val stmt = conn.prepare("SELECT * FROM video WHERE camera_uuid = ? ORDER BY upload_at DESC LIMIT 1")
        try {
          stmt.bindText(1, cameraUuid)
          val hostUuidIdx = getColumnIndexOrThrow(stmt, "host_uuid")
          val camUuidIdx = getColumnIndexOrThrow(stmt, "camera_uuid")
          val videoIdIdx = getColumnIndexOrThrow(stmt, "video_id")
          val videoUrlIdx = getColumnIndexOrThrow(stmt, "video_url")
          val thumbIdx = getColumnIndexOrThrow(stmt, "thumbnail_url")
          val uploadAtIdx = getColumnIndexOrThrow(stmt, "upload_at")
          val triggerUuidIdx =
            getColumnIndexOrThrow(stmt, "trigger_device_uuid")
          val triggerModelIdx =
            getColumnIndexOrThrow(stmt, "trigger_device_model")
          val triggerNameIdx =
            getColumnIndexOrThrow(stmt, "trigger_device_name")
          val data: VideoInfo?
          if (stmt.step()) {
            val hostUuid = stmt.getText(hostUuidIdx)
            val camUuid = stmt.getText(camUuidIdx)
            val videoId = stmt.getText(videoIdIdx)
            val videoUrl = if (stmt.isNull(videoUrlIdx)) null else stmt.getText(videoUrlIdx)
            val thumbUrl = if (stmt.isNull(thumbIdx)) null else stmt.getText(thumbIdx)
            // `upload_at` is read with `getLong` and no null check.
            val uploadAt = stmt.getLong(uploadAtIdx)
            val triggerUuid = stmt.getText(triggerUuidIdx)
            // `valueOf` requires the stored text to match an `NDDeviceModel` constant name
            // exactly. Any other text throws an IllegalArgumentException, and the `finally` still
            // closes the statement.
            val triggerModel = NDDeviceModel.valueOf(stmt.getText(triggerModelIdx))
            val triggerName = stmt.getText(triggerNameIdx)
            data = VideoInfo(
              hostUuid,
              camUuid,
              videoId,
              videoUrl,
              thumbUrl,
              uploadAt,
              triggerUuid,
              triggerModel,
              triggerName
            )
          } else {
            // A camera with no cached video yields null.
            data = null
          }
          return data
        } finally {
          stmt.close()
        }
      }
    }
  }
}
