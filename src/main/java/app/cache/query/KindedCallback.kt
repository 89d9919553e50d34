/*
 * Bundles many unrelated callback interfaces into one class, where `target` is the object each
 * callback acts on. Every method casts `target`, and sometimes its argument, to the type that
 * callback needs, so a wrong pairing of target and method fails with a `ClassCastException` when
 * called. `kind` only matters in `invoke`, `onConfigureTab`, `onRefresh` and `map`, where it
 * chooses between branches. The other methods ignore it. The two secondary constructors set `kind`
 * to 27 and 28 for playback-error and event-collector use.
 */
package app.cache.query

import analytics.EventCollector
import analytics.EventContext
import analytics.EventListener
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import codec.CodecInfo
import codec.CodecUtil
import codec.Scorer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import download.DownloadedVideo
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.fcm.FcmTokenHelper
import io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.ecogenie.ui.main.MainActivity
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogFragment
import io.mirilin.ecogenie.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment
import io.mirilin.ecogenie.ui.main.service.ServiceEntryFragment
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment
import mapper.ValueMapper
import media.ListenerEvent
import media.LogUtil
import media.Util
import messaging.TokenResult
import player.PlaybackSettings
import player.PlayerEventListener
import player.PlayerHolder
import player.TrackFormat
import seek.TimeConverter
import seek.ViewHolderStatusSwitchMap
import serialization.WithSerializedName
import serialization.ViewHolderStatus
import state.PlayerState
import tasks.CompletionListener
import tasks.PendingTask
import track.TrackInfo
import video.FrameReleaseHelper

/**
 * Shared callback implementation; [kind] selects which behaviour runs.
 */
class KindedCallback(
    private val target: Any,

    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    TimeConverter,
    ValueMapper,
    com.google.common.base.Function<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    Scorer,
    CompletionListener,
    BottomNavigationView.OnNavigationItemReselectedListener,
    ActivityResultCallback<Boolean>,
    Interpolator,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    NavigationBarView.OnItemSelectedListener,
    ListenerEvent {

    /**
     * Kinds 21 to 27 pass `target` to one `PlayerEventListener` callback, or in kind 27 to an
     * `EventCollector` field. `target` must be the matching type for that kind. Kind 28 and any
     * unknown kind only check that the value is an `EventListener`.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            21 -> {
                (value as PlayerEventListener).onSettingsChanged(target as PlaybackSettings)
            }

            22 -> {
                (value as PlayerEventListener).onTrackInfoChanged(target as TrackInfo)
            }

            23 -> {
                (value as PlayerEventListener).onItemsChanged(target as List<*>)
            }

            24 -> {
                (value as PlayerEventListener).onStateChanged(target as PlayerState)
            }

            // Kind 25 does not pass the holder itself. It reads the settings from the holder's
            // current player at the moment of the call.
            25 -> {
                (value as PlayerEventListener).onSettingsChanged((target as PlayerHolder).player.settings)
            }

            26 -> {
                (value as PlayerEventListener).onMetadata(target as Metadata)
            }

            27 -> {
                (value as EventListener as EventCollector).playbackError = target as PlaybackException
            }

            else -> {
                value as EventListener
            }
        }
    }

    /**
     * `eventContext` is not stored. The error becomes `target` so that kind 27 can assign it to
     * `playbackError`.
     */
    constructor(eventContext: EventContext, error: PlaybackException) : this(error, 27)

    /**
     * `eventContext` and `time` are not stored. Only `target` is kept, with kind 28.
     */
    constructor(eventContext: EventContext, target: Any, time: Long) : this(target, 28)

    /**
     * Scales `time` by timescale / 1,000,000 and clamps the result to a valid index from 0 to
     * `sampleCount - 1`. For example, time 2,000,000 with timescale 90,000 gives 180,000, which is
     * cut down to 9 if `sampleCount` is 10.
     */
    override fun clamp(time: Long): Long {
        return Util.clamp(
            time * (target as ViewHolderStatusSwitchMap).timescale / 1000000L,
            0L,
            target.sampleCount - 1L
        )
    }

    override fun onActivityResult(result: Boolean) {
        (target as WalkThroughFragment).continueWalkThrough()
    }

    /**
     * `requireView` throws if the fragment has no view, so this must only run while the fragment's
     * view exists.
     */
    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        operation.cancel(operation.fragment.requireView().parent as ViewGroup)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var extras = opts
        // Read permission on the content URI is requested only when the input method asks for it.
        // If the request throws, the commit is rejected with false.
        if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            // The extras are copied into a new bundle, so the caller's `opts` is not modified. The
            // bundle also carries the unwrapped `InputContentInfo` for whoever receives the
            // content.
            extras = Bundle(opts ?: Bundle()).apply { putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo.unwrap() as Parcelable) }
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri).setExtras(extras).build()
        // `performReceiveContent` returns the part of the payload that was not consumed. So null
        // means the target view took all of it and the commit succeeded.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    /**
     * A failed task is only logged. A successful task with a null result or null token is also
     * skipped quietly, so the token is updated only when one actually arrives.
     */
    override fun onComplete(task: PendingTask) {
        if (!task.isSuccessful) {
            Log.w(
                "FCMService",
                "getInstanceId failed",
                task.exception
            )
            return
        }
        (task.result as TokenResult?)?.token?.let {
            FcmTokenHelper.updateToken(target as Context, it)
        }
    }

    /**
     * Returns 1 only when the codec's MIME type matches the format's MIME type, or the alternative
     * MIME type `CodecUtil` gives for it, and the codec also supports the format. Every other
     * codec scores 0.
     */
    override fun score(item: Any?): Int {
        val info = item as CodecInfo
        val format = target as TrackFormat
        val formatMimeType = format.mimeType
        val codecMimeType = info.mimeType
        return if ((codecMimeType == formatMimeType || codecMimeType == CodecUtil.alternativeMimeType(format)) &&
            info.supports(format, false)
        ) 1 else 0
    }

    /**
     * `target` must be a `(String, Bundle) -> Unit` lambda, which receives the request key and
     * bundle unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as (String, Bundle) -> Unit).invoke(requestKey, result)
    }

    /**
     * Kind 5, kind 9 and any other kind each name two tabs. Positions other than 0 and 1 get an
     * empty title.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        var text = ""
        when (kind) {
            5 -> {
                when (position) {
                    0 -> text =
                        (target as ServiceEntryFragment).getString(R.string.maintenance_title_UpKeep)

                    1 -> text =
                        (target as ServiceEntryFragment).getString(R.string.maintenance_title_Adhoc)
                }
                tab.text = text
            }

            9 -> {
                when (position) {
                    0 -> text =
                        (target as IntegratedBatteryActivity).getString(R.string.integrated_battery_tab_title)

                    1 -> text =
                        (target as IntegratedBatteryActivity).getString(R.string.component_battery_tab_title)

                }
                tab.text = text
            }

            else -> {
                when (position) {
                    0 -> text = (target as AirConListFragment).getString(R.string.group)

                    1 -> text = (target as AirConListFragment).getString(R.string.devices)

                }
                tab.text = text
            }
        }
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        (target as MainActivity).bottomBarViewModel.value.reselectedItem.postValue(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returns whatever `NavigationUI` reports about whether navigation to the item's
        // destination happened.
        return NavigationUI.onNavDestinationSelected(item, target as NavController)
    }

    /**
     * Kind 0 refreshes both the home post list and the latest-event loader. Any other kind
     * refreshes only the control log adapter.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                (target as HomeEntryFragment).postListAdapter.value.refresh()
                target.viewModel.value.latestEventLoader.reload()
            }

            else -> {
                (target as ControlLogFragment).adapter.refresh()
            }
        }
    }

    override fun map(value: Any?): Any? {
        return when (kind) {
            2 -> {
                val video = value as DownloadedVideo
                // Kind 2 maps downloads with state 0 to null. Every other download is passed to
                // the mapper held in `target`.
                if (video.state == 0) null
                else (target as ValueMapper).map(video)
            }

            else -> {
                // Enums implementing WithSerializedName use their serialized name. Others fall back
                // to target's toString.
                val status = value as Enum<*>
                return if (status is WithSerializedName)

                    status.serializedName

                else
                    (target as ViewHolderStatus<*, *>).toString()
            }
        }
    }

    /**
     * Returns the input unchanged, whatever `kind` is.
     */
    override fun apply(input: Any?): Any? {
        return input
    }

    /**
     * At 60 Hz, the refresh period is 1e9 / 60, which truncates to 16,666,666 ns. The release
     * window is then 16,666,666 × 80 / 100 = 13,333,332 ns.
     */
    fun updateFrameReleaseTimes(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            helper.refreshPeriodNs = (1E09 / display.refreshRate).toLong()
            // Release window is 80% of the refresh period
            helper.frameReleaseWindowNs =
                helper.refreshPeriodNs * 80L / 100L
        } else {
            LogUtil.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same fixed negative value instead of computed
            // timings.
            helper.refreshPeriodNs = -9223372036854775807L
            helper.frameReleaseWindowNs = -9223372036854775807L
        }
    }

    override fun getInterpolation(value: Float): Float {
        // `target` is the easing description string given to `Easing.getInterpolator`, and the
        // interpolator is created again on every call.
        return Easing.getInterpolator(target as String).get(value.toDouble()).toFloat()
    }

}
