/*
 * Routes one click to one of many screens, picked by the integer index given at construction.
 * onClick switches on index, casts target to the class that index expects, and calls into it. The
 * cases cover back navigation, Navigation-component moves, connectivity-gated actions,
 * confirmation dialogs, the notification permission step and media player menu controls. Index and
 * target must be paired correctly when the listener is made, because a mismatched target throws
 * ClassCastException only at click time. Any index the switch doesn't match, including negatives,
 * falls to the PWD board detail case.
 */
package app.gallery

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import apmode.APModeCallback
import apmode.GuideToPasswordDirections
import app.controllog.LoadStateViewHolder
import base.BaseActivity
import connectivity.checkConnectivity
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.button.AlertActionButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.ecogenie.architecture.util.ConnectivityUtil
import io.mirilin.ecogenie.ui.devicesettings.apmode.APModeGuideFragment
import io.mirilin.ecogenie.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.PwdChannelsActivity
import io.mirilin.ecogenie.ui.devicesetup.DeviceSetupActivity
import io.mirilin.ecogenie.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.ecogenie.ui.devicesetup.atto.SetupAttoCheckFragment
import io.mirilin.ecogenie.ui.gallery.GalleryFragment
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.main.account.AboutActivity
import io.mirilin.ecogenie.ui.main.account.DeleteAccountFragment
import io.mirilin.ecogenie.ui.main.account.ProfileActivity
import io.mirilin.ecogenie.ui.main.account.ResetPasswordFragment
import io.mirilin.ecogenie.ui.main.account.dealers.DealerActivity
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity
import io.mirilin.ecogenie.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.ecogenie.ui.main.device.detail.motion.fragment.MotionDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailFragment
import io.mirilin.ecogenie.ui.main.device.entry.component.AirConRing
import io.mirilin.ecogenie.ui.signin.signup.SignUpFragment
import io.mirilin.ecogenie.ui.signin.signup.SignUpPwdFragment
import io.mirilin.ecogenie.ui.signin.signup.SignUpVerifyFragment
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment
import app.ui.callback.ErrorObserverWrapper
import playback.PlayerBase
import playerui.AudioTrackAdapter
import playerui.ControlsLayoutManager
import playerui.PlayerControls
import playerui.SettingViewHolder
import playerui.TextTrackAdapter
import pwdboard.PWDBoardDetailDirections
import trackselection.TrackParametersBuilder

/**
 * target and index are fixed for the listener's lifetime, so one instance serves exactly one wired
 * view and one behaviour.
 */
class ClickHandler(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // Closes the gallery by popping one destination off the back stack.
            0 -> with(target as GalleryFragment) {
                findNavController().navigateUp()
            }
            1 -> with(target as SignUpFragment) {
                findNavController().navigate(R.id.action_signup_to_signupVerify)
            }
            2 -> {
                with(target as SignUpPwdFragment) {
                    // 手動收起鍵盤
                    activity?.let {
                        // If no view has focus, a new View built on the activity is used instead,
                        // so the call below always has a view to read a token from.
                        val view = it.currentFocus ?: View(it)
                        val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(view.windowToken, 0)
                    }

                    // Read now, so the lambda sends the password as typed at the moment of the
                    // click, even if it runs later.
                    val password = binding.nextInput.getInputText()
                    // Verification is not called directly; it waits inside the lambda handed to
                    // checkConnectivity.
                    checkConnectivity(this, null, {
                        go2Verification(password)
                    }, 3)
                }
            }
            3 -> {
                with(target as SignUpVerifyFragment) {
                    checkConnectivity(this, null, { signIn() }, 3)
                }
            }
            // PwdChannelsActivity
            4 -> (target as PwdChannelsActivity).onBackPressed()
            // MainActivity
            5 -> (target as MainActivity).navigator.proceed()
            6 -> {
                with(target as WalkThroughFragment) {
                    // Below API 33 there is no runtime notification permission, so the walkthrough
                    // simply continues.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        go2Next()
                    } else if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        go2Next()
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        go2Next()
                    } else {
                        // This is the only branch that doesn't call go2Next here; what happens
                        // next depends on the launcher's result callback.
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
            7 -> (target as AboutActivity).onBackPressed()
            // 帳號管理：刪除帳號
            8 -> with(target as DeleteAccountFragment) {
                // 手動收起鍵盤
                activity?.let {
                    val view = it.currentFocus ?: View(it)
                    val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }

                // Nothing is deleted at this point; deletion runs only when the delete button's
                // onConfirm fires, and the cancel button has no handler attached here.
                val title = getString(R.string.dialog_title_deleteaccount)
                val message = getString(R.string.dialog_message_deleteaccount)
                val cancelButton = DialogButton(getString(R.string.general_cancel), AlertActionButton.ActionStyle.OUTLINED)
                val deleteButton = DialogButton(getString(R.string.general_delete), AlertActionButton.ActionStyle.DESTRUCTIVE).apply {
                    onClick = { onConfirm() }
                }

                showDialog(-1, NDDialog.Type.HORIZONTAL_ACTION, title, message, cancelButton, deleteButton)
            }
            9 -> (target as ProfileActivity).onBackPressed()
            10 -> with(target as ResetPasswordFragment) {
                checkConnectivity(this, null, { prepared2UpdatePassword() }, 3)
            }
            // Here target is the NavDirections itself, navigated with the controller found from
            // the clicked view.
            11 -> Navigation.findNavController(v).navigate(target as NavDirections)
            12 -> (target as DealerActivity).onBackPressed()
            13 -> (target as MotionDetailFragment).apply {
                // 重新整理
                val timestamp = gallery?.currentTimestamp ?: System.currentTimeMillis()
                reloadData(timestamp, null)
            }
            14 -> (target as DeviceSetupActivity).onBackPressed()
            15 -> (target as InputPIDFragment).apply {
                // Read before the check, so validate gets the text as it was at the click; this
                // case passes type BOTH to checkConnectivity.
                val nickname = binding.nextInput.getInputText()
                checkConnectivity(this, ConnectivityUtil.Type.BOTH, { validate(nickname) }, 2)
            }
            16 -> (target as SetupAttoCheckFragment).apply {
                checkConnectivity(this, null, { done() }, 1)
            }
            // ControlLogActivity
            17 -> (target as ControlLogActivity).onBackPressed()
            18 -> with(target as LoadStateViewHolder) {
                // retry is whatever callback the holder was given; this handler only invokes it.
                retry.invoke()
            }
            19 -> with(target as AirConRing) {
                // Nothing happens if subscribeKey is null; otherwise it receives the ring itself.
                subscribeKey?.invoke(this)
            }
            20 -> PlayerControls.onControlClick(target as PlayerControls)
            // 音軌改回自動選擇
            21 -> (target as AudioTrackAdapter).controls.let {
                val player = it.player
                // When there is no player or command 29 isn't available, the track change and the
                // menu update are both skipped, and the settings window stays open.
                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    // Starts from the current parameters, so only the overrides of type 1 are
                    // dropped and that type re-enabled while other settings carry over.
                    val builder = TrackParametersBuilder(player.trackParameters())
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    player.setTrackParameters(builder.build())
                    // 更新設定選單的說明文字
                    val menuStr = it.resources.getString(R.string.player_audio_track_auto)
                    // Slot 1 matches the audio track row that position 1 opens in case 22.
                    it.settingsAdapter.subTexts[1] = menuStr
                    it.settingsWindow.dismiss()
                }
            }

            // 開啟所選的設定子選單
            22 -> (target as SettingViewHolder).let {
                // Position picks the submenu: 0 opens speed, 1 opens audio track, and 2 or any
                // other position just closes the settings window.
                val position = it.adapterPosition
                val menuItem = it.controls.settingsButton
                when (position) {
                    0 -> it.controls.showSettingsWindow(it.controls.speedAdapter, menuItem)
                    1 -> it.controls.showSettingsWindow(it.controls.audioTrackAdapter, menuItem)
                    else -> it.controls.settingsWindow.dismiss()
                }
            }

            // 關閉字幕選擇
            23 -> (target as TextTrackAdapter).controls.let {
                val player = it.player
                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    val builder = TrackParametersBuilder(player.trackParameters())
                    builder.clearOverridesOfType(3)
                    // Text selection is reset after clearing the type 3 overrides, then the window
                    // closes; if the command check fails, nothing changes.
                    builder.resetTextSelection()
                    player.setTrackParameters(builder.build())
                    it.settingsWindow.dismiss()
                }
            }

            24 -> (target as ControlsLayoutManager).run {
                // Hide timers are reset on every click; btnOK plays the show animation, btnPopupOK
                // plays the hide one, and any other id only does the reset.
                resetHideCallbacks()
                if (v.id == R.id.btnOK) overflowShowAnimator.start()
                else if (v.id == R.id.btnPopupOK) overflowHideAnimator.start()
            }
            25 -> (target as APModeGuideFragment).run {
                // Without a deviceId the click is ignored.
                setupViewModel.value.deviceId?.let { device ->
                    findNavController().navigate(GuideToPasswordDirections(device))
                }
            }
            // APModePasswordFragment
            26 -> (target as APModePasswordFragment).run {
                val device = args.value.deviceId
                val password = binding.nextInput.getInputText()
                // The result is observed only while the fragment's view lifecycle is active,
                // through ErrorObserverWrapper around an APModeCallback.
                viewModel.value.repository.connectWifiWith(device, password, true)
                    .observe(viewLifecycleOwner, ErrorObserverWrapper(3, APModeCallback(this, 2)))
            }

            27 -> (target as BaseActivity).onBackPressed()
            28 -> {
                val menuView: BottomSheetView<*> = target as AirconControlMenuView
                // The menu is addressed through its BottomSheetView type and sent an
                // ActionDispatcher built with code 21.
                menuView.dispatchEvent(actions.ActionDispatcher(menuView, 21))
            }
            else -> with(target as PWDBoardDetailFragment) {
                // 如果此時select device資訊為空時，顯示提示訊息
                if (viewModel.value.selectedDevices.isEmpty()) {

                    val title = getString(R.string.pwd_board_detail_empty_title)
                    val message = getString(R.string.pwd_board_detail_empty_message)

                    val ok = DialogButton(getString(R.string.general_ok), null)

                    showDialog(0, title = title, message = message, leftButton = ok)
                    // This return ends onClick, so chart observers are kept and no navigation
                    // happens.
                    return
                }

                // 移除 chart data 的觀察者
                chartViewModel.chartData.removeObservers(viewLifecycleOwner)
                // 使用目前選取的時間，如無指定則使用現在時間
                val selectedTimestamp = datePicker?.currentTimestamp ?: System.currentTimeMillis()
                // Navigates with the same device id and the chosen time; for example, a null
                // datePicker sends System.currentTimeMillis().
                findNavController().navigate(PWDBoardDetailDirections(args.deviceId, selectedTimestamp))
            }
        }
    }
}
