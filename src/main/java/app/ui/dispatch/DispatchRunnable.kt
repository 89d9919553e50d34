/*
 * Runs one of fourteen posted actions (kinds 0 to 12 plus a fallback), casting target, data and
 * extra to the types each branch needs. Kind 0 cuts a FoldTextView's text at its fold line and
 * appends a bold, coloured, clickable expand label whose click runs ActionCallback kind 0. Kinds 1
 * and 2 deliver HTTP call results to a CallCallback; kinds 3, 9, 10 and the fallback forward
 * period events or errors; kind 4 posts a coach event. Kinds 5 to 7 drive WebRTC renderers, kind 8
 * refreshes a queue tracker, and kinds 11 and 12 update device-list views. The secondary
 * constructor builds kind 12.
 */
package app.ui.dispatch

import playback.CurrentPeriodResolver
import callbacks.FragmentCallback
import coach.CoachTarget
import drm.ErrorDispatchTarget
import drm.PeriodErrorListener
import events.EventDispatchTarget
import http.CallCallback
import http.CallResponse
import http.DispatchedCall
import http.DispatchedCallback
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.ui.main.MainActivityViewModel
import io.mirilin.ecogenie.ui.main.MainActivityViewModel.CoachViewConfig.CoachType
import io.mirilin.ecogenie.ui.main.device.entry.DeviceDialogText
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.ecogenie.ui.main.home.entry.component.FoldTextView
import media.LoadInfo
import media.PeriodEventListener
import media.PeriodId
import pairing.DevicePairingUseCase
import playback.CollectorHolder
import playback.PeriodInfo
import playback.QueueOwner
import resource.Event
import resource.Resource
import span.ViewStyler
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Pair
import android.view.ViewGroup
import android.widget.TextView
import com.google.common.collect.ImmutableList
import playback.QueueUpdate
import java.io.IOException
import java.util.concurrent.CountDownLatch
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

/**
 * Runs one of several posted actions, selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class DispatchRunnable(
    val target: Any?,
    val data: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds kind 12 with the list as data and the optional size callback as extra.
     */
    constructor(
        viewGroup: ViewGroup,
        callback: ((Int) -> Unit)?,
        list: List<*>,
    ) : this(viewGroup, list, callback, 12)

    /**
     * Wrong field types throw ClassCastException, except in kind 0, which catches Exception.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val receiver = target as FoldTextView
                val message = data as String
                val cb = extra as ((Boolean) -> Unit)?
                try {
                    if (receiver.lineCount > receiver.foldLines) {
                        val start = if (receiver.lineCount >= receiver.foldLines) receiver.foldLines - 1 else 0
                        val lastCharacterOfLast = receiver.layout.getLineEnd(start)
                        val lastCharacterOfLastStart = receiver.layout.getLineStart(start)

                        val lastDisplayText = receiver.text.subSequence(
                            lastCharacterOfLastStart,
                            lastCharacterOfLast
                        )
                        val lastVisibleText = lastDisplayText.trimEnd()
                        // The trimmed last visible line feeds startIndexDiff, whose result shifts
                        // the cut point below.
                        val startIndexDiff = receiver.startIndexDiff(lastVisibleText.toString())

                        // Cut the text after the fold and append the clickable expand text.
                        val secondLineEnd = receiver.layout.getLineEnd(start)
                        val suffix = receiver.expandText
                        // The cut sits startIndexDiff characters from the end of the measured line,
                        // line index start.
                        val visibleText = receiver.text.subSequence(0, startIndexDiff + secondLineEnd)

                        // Ellipsis, a space and the expand label follow the kept text.
                        val visibleLongText = "$visibleText... $suffix"

                        val modifiedString = SpannableString(visibleLongText)
                        val builder = SpannableStringBuilder(modifiedString)
                        // The span range is the expand label as found by indexOf in the combined
                        // string.
                        val startIndex = visibleLongText.indexOf(receiver.expandText)
                        val endIndex = startIndex + receiver.expandText.length
                        // A click runs ActionCallback kind 0 with the full message and callback.
                        ViewStyler.setClickableSpan(
                            builder,
                            startIndex,
                            endIndex,
                            ActionCallback(receiver, message, cb, 0),
                            12
                        )
                        ViewStyler.setTextColor(
                            builder,
                            receiver.context.getColor(receiver.expandTextColor),
                            startIndex,
                            endIndex
                        )
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The SPANNABLE buffer and LinkMovementMethod let the clickable span
                        // receive touches.
                        receiver.setText(builder, TextView.BufferType.SPANNABLE)
                        receiver.movementMethod = LinkMovementMethod.getInstance()
                    }
                } catch (e: Exception) {
                    // Any failure is printed and swallowed, leaving the text as it was.
                    e.printStackTrace()
                }
            }

            1 -> {
                val call = (target as DispatchedCallback).call as DispatchedCall
                // If the delegate was canceled by the time this runs, the callback gets an
                // IOException("Canceled") in place of the response.
                val canceled = call.delegate.isCanceled()
                val callback = data as CallCallback

                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as CallResponse)
                }
            }

            2 -> {
                // Kind 2 passes the failure in extra to the callback with the unwrapped call.
                val call = (target as DispatchedCallback).call as DispatchedCall
                (data as CallCallback).onFailure(call, extra as Throwable)
            }

            3 -> {
                // Index and period id come from the target; the load info comes from extra.
                val eventTarget = target as EventDispatchTarget
                (data as PeriodEventListener).onPeriodEvent(
                    eventTarget.index,
                    eventTarget.periodId as PeriodId,
                    extra as LoadInfo
                )
            }

            4 -> {
                // postValue lets the coach event with its type and bounds be posted from any
                // thread.
                val vm = target as MainActivityViewModel
                vm.coachViewEvent.postValue(
                    Event(
                        CoachTarget(
                            data as CoachType,
                            extra as RectF
                        )
                    )
                )
            }

            // Initializes the renderer with the shared EGL context, config attributes in extra and
            // a new GlRectDrawer.
            5 -> {
                (target as EglRenderer).init(
                    data as EglBase.Context,
                    extra as IntArray,
                    GlRectDrawer()
                )
            }

            // The latch counts down only after the listener is removed, so a thread waiting on it
            // resumes after removal.
            6 -> {
                (target as EglRenderer).removeFrameListener(extra as EglRenderer.FrameListener)
                (data as CountDownLatch).countDown()
            }

            // Kind 7 hands the frame in extra to the file renderer.
            7 -> {
                (target as VideoFileRenderer).onFrame(extra as VideoFrame)
            }

            8 -> {
                val owner = target as QueueOwner
                val list = (data as QueueUpdate<*>).items()
                val collector = owner.collector
                // A null player throws NullPointerException here.
                val player = collector.player!!
                val tracker = collector.queueTracker
                // The queue becomes an immutable copy; first and latest periods change only for a
                // non-empty list, so an empty update keeps the old values.
                tracker.queue = ImmutableList.copyOf(list as List<Any>)
                if (!list.isEmpty()) {
                    tracker.firstPeriod = list[0] as PeriodId
                    tracker.latestPeriod = extra as PeriodId
                }
                // The current period is resolved only while unset, from the player, the queue, the
                // first period and the stored period.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = CurrentPeriodResolver.resolveCurrentPeriod(
                        player,
                        tracker.queue,
                        tracker.firstPeriod as PeriodId?,
                        tracker.period as PeriodInfo?
                    )
                }
                // The tracker updates against the player's timeline only after the queue fields
                // are set.
                tracker.update(player.timeline())
            }

            9 -> {
                // Kinds 9 and 10 unpack the pair as index and period id and route to the holder's
                // collector.
                val value = (target as DevicePairingUseCase).holder as CollectorHolder
                val pair = data as Pair<*, *>
                value.collector.onPeriodEvent(
                    pair.first as Int,
                    pair.second as PeriodId,
                    extra as LoadInfo,
                )
            }

            10 -> {
                val value = (target as DevicePairingUseCase).holder as CollectorHolder
                val pair = data as Pair<*, *>
                value.collector.onPeriodError(
                    pair.first as Int,
                    pair.second as PeriodId,
                    extra as Exception
                )
            }

            11 -> {
                // The device list is rebound only for a successful resource; other statuses do
                // nothing.
                if ((target as Resource<*>).status == Status.SUCCESS) {
                    with(data as DeviceEntryFragment) {
                        DeviceDialogText.bindDeviceList(
                            binding.recyclerView,
                            FragmentCallback(this, 1),
                            extra as List<*>
                        )
                    }
                }
            }

            12 -> {
                val root = target as ViewGroup
                // Only a Boolean false tag matches; a null or true tag leaves the background and
                // callback untouched.
                if (root.tag == false) {
                    root.setBackgroundColor(Color.TRANSPARENT)
                    (extra as ((Int) -> Unit)?)?.invoke((data as List<*>).size)
                }
            }

            else -> {
                // Fallback forwards the exception in extra as a period error using the target's
                // index and period id.
                val errorTarget = target as ErrorDispatchTarget
                (data as PeriodErrorListener).onPeriodError(
                    errorTarget.index,
                    errorTarget.periodId,
                    extra as Exception
                )
            }
        }
    }
}
