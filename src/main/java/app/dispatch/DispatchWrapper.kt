/*
 * Each instance pairs one target object with an integer type and implements many listener,
 * callback and task interfaces at once; each overridden method casts target to the class it needs
 * and forwards the call, so a caller must pair a target of the right class with the method it will
 * invoke. Of the methods, only onItemClick branches on type, routing device, event, service,
 * explore, post, location and dealer clicks to the matching fragment or view model. The session
 * methods form a chain: updateSession and checkForegroundSession flag a new session, and
 * updateSession then calls startSession. Other methods turn task or HTTP results into tokens,
 * combined tasks or resumed continuations.
 */
package app.dispatch

import common.ConnectionRoute
import common.ServiceBinding

import adapter.DeviceViewHolderBase

import analytics.AnalyticsFlags
import analytics.AnalyticsRuntime
import analytics.ClientEventLogger
import analytics.EventLogger
import analytics.NetworkCallback
import analytics.NetworkResultHandler
import analytics.SessionTracker

import camfragment.CamDetailCallbacks
import camviewmodel.CameraDetailFunctions

import com.google.common.base.Preconditions

import clicks.OnItemClickListener

import configstore.ConfigClient

import kotlin.coroutines.Continuation

import dealerdirections.ToDealerDetailDirection
import dealers.DealerItem

import devicelist.DeviceItemViewHolder

import directions.ToGalleryDirection
import directions.ToUsageReportDirection
import directions.ToWebViewDirection

import eventnav.EventNavigator

import resource.Event

import explore.ExploreActivationItem
import explore.ExploreItem
import explore.ExploreMoreItem
import explore.ExploreServiceItem

import postitems.PostGallery

import formstate.ValidityListener

import http.Call
import http.CallCallback
import http.CallResponse

import links.LinkTag

import listeners.StateListener

import location.LocationOption

import navhelpers.NavSafe

import app.ui.callback.ErrorObserverWrapper

import pooling.ConnectionPoolState

import postitems.GeneralPostItem
import postitems.PostItem
import postitems.PostItemMapper
import postitems.ServiceCategoryPostItem
import postitems.ServiceDetailPostItem
import postitems.UsageReportPostItem

import scheduling.TaskScheduler


import util.StringFormatter

import taskapi.OnTaskCompleteListener
import taskapi.OnTaskSuccessListener
import taskapi.Task
import taskapi.TaskContinuation
import taskapi.TaskSuccessContinuation

import topics.TopicSyncer

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.switchMap
import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import analytics.SessionCounter
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.messaging.FirebaseMessaging

import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.storage.db.data.collection.hasDetailPage
import io.mirilin.ecogenie.ui.devicesettings.location.view.SetLocationFragment
import io.mirilin.ecogenie.ui.devicesetup.twsm.SetupTWSMCheckFragment
import io.mirilin.ecogenie.ui.extension.LinkBehavior
import io.mirilin.ecogenie.ui.main.account.dealers.DealerListFragment
import io.mirilin.ecogenie.ui.main.device.detail.cam.fragment.CamDetailFragment
import io.mirilin.ecogenie.ui.main.device.detail.cam.view.CameraCalendarDateView
import io.mirilin.ecogenie.ui.main.device.detail.cam.view.OnDateClickListener
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.main.service.AllServiceFragment
import io.mirilin.ecogenie.ui.main.service.ServiceExploreFragment
import io.mirilin.product.ecogenie.services.post.model.v2.GeneralPost
import io.mirilin.product.ecogenie.services.post.model.v2.PostType
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

import java.io.IOException
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledFuture

/**
 * Shared callback object: [type] selects which behaviour applies to the wrapped [target].
 */
class DispatchWrapper(
	var target: Any?,
	val type: Int
) : OnItemClickListener,
	OnDateClickListener,
	OnTaskCompleteListener,
	TaskSuccessContinuation,
	ViewBinding,
	OnTaskSuccessListener,
	ValidityListener,
	TaskContinuation,
	ClientEventLogger,
	NetworkCallback,
	CallCallback,
	StateListener {

	constructor(
		repository: DeviceRepository
	) : this(repository, 13)

	/**
	 * Builds a map target with type 0, copying each entry's key and value; a later entry with an
	 * equal key overwrites an earlier one, and an empty set leaves the map empty.
	 */
	constructor(
		delegates: Set<*>
	) : this(HashMap<Any, Any?>(), 0) {
		// The cast is unchecked, so an element that is not a RegistryEntry fails with
		// ClassCastException only when the loop reaches it.
		for (delegate in delegates as Set<RegistryEntry>) {
			(target as HashMap<Any, Any?>)[delegate.key] = delegate.value
		}
	}

	constructor(
		type: Int
	) : this(null, type) {
		// Type 6 gets an insertion-ordered set, the one removeRoute edits; type 8 keeps target
		// null; every other type gets a fresh ConnectionPoolState.
		when (type) {
			6 -> target = LinkedHashSet<Any?>()
			8 -> {}
			else -> target = ConnectionPoolState(TaskScheduler.DEFAULT)
		}
	}

	/**
	 * Synchronized on this wrapper so concurrent removals do not interleave; any target other than
	 * the type 6 set fails the cast.
	 */
	@Synchronized
	fun removeRoute(route: ConnectionRoute) {
		(target as LinkedHashSet<Any?>).remove(route)
	}

	/**
	 * The task argument is ignored; passing false cancels the wrapped future without interrupting
	 * a body that is already running.
	 */
	override fun cancelTask(task: Task<*>) {
		(target as ScheduledFuture<*>).cancel(false)
	}

	/**
	 * A sync is requested only when auto-init is on and the store has a pending operation.
	 */
	override fun checkPendingTask(task: Any?) {
		val messaging = target as FirebaseMessaging
		val syncer = task as TopicSyncer
		if (messaging.isAutoInitEnabled && syncer.store.nextOperation() != null) {
			// The running flag is read under the syncer's own lock, so a sync already under way
			// makes this call return instead of scheduling another; scheduleSync then runs outside
			// the lock with zero delay.
			synchronized(syncer) {
				if (syncer.syncRunning) {
					return
				}
			}

			syncer.scheduleSync(0L)
		}
	}

	/**
	 * Loads both caches, waits for both with whenAll, then continues on the client's executor with
	 * a ServiceBinding that receives the client and both original tasks.
	 */
	override fun combineTasks(result: Any?): Task<*> {
		val client = target as ConfigClient
		val fetchedTask = client.fetchedCache.load()
		val activeTask = client.activeCache.load()
		val combined = TaskCombiner.whenAll(fetchedTask, activeTask)
		return combined.continueWithTask(
			client.executor,
			ServiceBinding(client, fetchedTask, activeTask, 20)
		)
	}

	/**
	 * Checks run in a fixed order: incomplete task (IllegalStateException from checkState),
	 * cancelled, IOException failure rethrown as is, any other failure wrapped in
	 * RuntimeExecutionException; only then is the Bundle result inspected.
	 */
	@Throws(IOException::class)
	override fun extractToken(task: Task<*>): Any {
		val bundle: Bundle?
		synchronized(task.lock) {
			Preconditions.checkState(task.complete, "Task is not yet complete")
			if (task.canceled) {
				throw java.util.concurrent.CancellationException("Task is already canceled.")
			}
			if (IOException::class.java.isInstance(task.failure)) {
				throw IOException::class.java.cast(task.failure)
			}
			if (task.failure != null) {
				throw RuntimeExecutionException(task.failure)
			}
			bundle = task.resultValue as Bundle?
		}
		// A null bundle gives the same SERVICE_NOT_AVAILABLE error as an unrecognised bundle at
		// the end.
		if (bundle == null) {
			throw IOException("SERVICE_NOT_AVAILABLE")
		}
		// registration_id wins when both it and unregistered are present; either value is returned
		// unchanged.
		var str = bundle.getString("registration_id")
		if (str != null) {
			return str
		}
		str = bundle.getString("unregistered")
		if (str != null) {
			return str
		}
		// An error of "RST" becomes INSTANCE_ID_RESET; any other non-null error string becomes the
		// IOException message itself.
		str = bundle.getString("error")
		if ("RST" == str) {
			throw IOException("INSTANCE_ID_RESET")
		}
		if (str != null) {
			throw IOException(str)
		}
		// Reached only when none of the three keys is present; the builder capacity is the bundle
		// text length plus 21, the length of "Unexpected response: ", and the fresh Throwable adds
		// a stack trace to the warning.
		val valueOf = bundle.toString()
		Log.w(
			"FirebaseInstanceId",
			StringFormatter.concat(
				StringBuilder(valueOf.length + 21),
				"Unexpected response: ",
				valueOf
			),
			Throwable()
		)
		throw IOException("SERVICE_NOT_AVAILABLE")
	}

	/**
	 * TextUtils.isEmpty accepts both null and empty origins; those are logged under origin "auto"
	 * as "_err", while any non-empty origin throws.
	 */
	override fun logEvent(origin: String, type: Bundle) {
		if (TextUtils.isEmpty(origin)) {
			(target as EventLogger).logEventInternal("auto", "_err", type)
		} else {
			throw IllegalStateException("Unexpected call on client side")
		}
	}

	/**
	 * Pure pass-through: all five arguments reach the handler unchanged, including null error,
	 * body or headers.
	 */
	override fun onNetworkResult(
		url: String,
		code: Int,
		error: IOException?,
		response: ByteArray?,
		headers: Map<*, *>?
	) {
		(target as NetworkResultHandler).handleResult(url, code, error, response, headers)
	}

	/**
	 * The type fixed at construction selects the branch, and data is cast to the item class that
	 * branch expects, so a mismatched type and data fail with ClassCastException.
	 */
	override fun onItemClick(viewHolder: View?, position: Int, data: Any?) {
		when (type) {
			4 -> {
				// Re-dispatches to the holder's own listener using the holder's bound data instead
				// of the data argument; nothing happens when no listener is set.
				val holder: DeviceViewHolderBase = target as DeviceItemViewHolder
				val listener = holder.itemClickListener
				if (listener != null) {
					listener.onItemClick(
						viewHolder,
						position,
						holder.data
					)
				}
			}

			2 -> {
				val latestEvent = data as LatestEvent?
				if (viewHolder != null && latestEvent != null) {
					val frag = target as HomeEntryFragment
					// The activate button emits the event to eventClicks; any other view opens the
					// detail screen only for events that have one, stopping the refresh indicator
					// first.
					if (viewHolder.id == R.id.btn_activate) {
						frag.viewModel.value.eventClicks.emit(latestEvent.event)
					} else if (latestEvent.hasDetailPage()) {
						frag.setRefreshing(false)
						EventNavigator.openEventDetail(frag, latestEvent)
					}
				}
			}

			9 -> {
				val item = data as NDServiceV2
				(target as AllServiceFragment).exploreViewModel().handleItemClick(
					viewHolder,
					item
				)
			}

			10 -> {
				val item = data as ExploreItem?
				val viewModel = (target as ServiceExploreFragment).viewModel
				// A null item matches none of the three checks and does nothing; activation items
				// react only to the btn_open view.
				if (item is ExploreMoreItem) {
					viewModel.showAllEvent.postValue(
						Event(
							Unit
						)
					)
				} else if (item is ExploreServiceItem) {
					viewModel.handleItemClick(
						viewHolder,
						item.service
					)
				} else if (item is ExploreActivationItem) {
					if (viewHolder?.id == R.id.btn_open) {
						viewModel.postActivateUrl(
							item.activation.activatePageUrl,
							item.activation.isRedirected
						)
					}
				}
			}

			7 -> {
				val post = data as PostItem?
				if (viewHolder != null && post != null) {
					if (viewHolder.id == R.id.btnLike || viewHolder.id == R.id.btnQuestionEnquiry) {
					} else {
						// A tag that is not a LinkTag counts as no tag, and no tag is handled the
						// same as an InApp link.
						val tag = viewHolder.tag
						val linkTag = if (tag is LinkTag) tag else null
						val frag = target as Fragment
						if (linkTag == null ||
							linkTag.behavior == LinkBehavior.InApp) {
							if (post is GeneralPostItem) {
								// Only multi-image posts open the gallery at the clicked image:
								// position 3 on a MultiImage post starts at index 3, while any
								// other format starts at 0.
								val startIndex = if (post.postType() == PostType.MultiImage) position else 0
								val navController = frag.findNavController()
								val galleryPacket = PostGallery.toGalleryPacket(
									GeneralPost(
										post.id,
										post.title,
										post.text,
										post.time,
										post.format,
										post.media
									),
									startIndex
								)
								navController.navigate(ToGalleryDirection(galleryPacket))
							} else if (post is ServiceCategoryPostItem) {
							} else if (post is ServiceDetailPostItem) {
							} else if (post is UsageReportPostItem) {
								frag.findNavController().navigate(ToUsageReportDirection(PostItemMapper.toUsageReport(post)))
							}
						} else if (linkTag.behavior == LinkBehavior.SystemBrowser) {
							// SystemBrowser links leave the app for an external browser, while
							// NestedWebView links stay in the app's web view screen.
							util.AppHelpers.openInBrowser(frag.requireContext(), linkTag.url)
						} else if (linkTag.behavior == LinkBehavior.NestedWebView) {
							// launchSingleTop stops a web view destination already on top of the
							// back stack from being pushed a second time.
							val singleTop = navOptions { launchSingleTop = true }
							frag.findNavController().navigate(ToWebViewDirection(linkTag.url), singleTop)
						}
					}
				}
			}

			14 -> {
				val location = data as LocationOption
				(target as SetLocationFragment).locationViewModel().selectLocation(
					location
				)
			}

			else -> {
				// Any type without its own branch lands here and expects a DealerListFragment
				// target; a null item does nothing, and the four dealer fields become the
				// direction arguments.
				val item = data as DealerItem?
				item?.let {
					(target as DealerListFragment).findNavController().run {
						NavSafe.navigateSafely(
							this, ToDealerDetailDirection(
								item.dealer.gatewayUuid,
								item.dealer.dealerId,
								item.dealer.name,
								item.dealer.pid
							)
						)
					}
				}
			}
		}
	}

	/**
	 * The timestamp is always stored; a date other than today changes nothing else here.
	 */
	fun onDateSelected(dateView: CameraCalendarDateView) {
		val frag = target as CamDetailFragment
		frag.cameraViewModel().selectedTimestamp.value = dateView.timestamp
		if (DateUtils.isToday(dateView.dayMillis)) {
			// For today's date, observe the day's data and hand it to the fragment.
			val viewModel = frag.cameraViewModel()
			// Each call for today adds a new observer tied to the fragment's view lifecycle, so it
			// is removed when that view is destroyed.
			viewModel.dateSource.switchMap(CameraDetailFunctions(viewModel, 1)).observe(
				frag.viewLifecycleOwner,
				ErrorObserverWrapper(4, CamDetailCallbacks(frag, 3))
			)
		}
	}

	/**
	 * The suspended coroutine resumes with the response here and with the error in onFailure; a
	 * continuation may be resumed at most once, so only one of the two may run per call.
	 */
	override fun onResponse(call: Call, response: CallResponse) {
		(target as Continuation<Any?>).resumeWith(Result.success(
			response))
	}

	override fun onFailure(call: Call, throwable: Throwable) {
		(target as Continuation<Any?>).resumeWith(
			Result.failure(
				throwable
			)
		)
	}

	/**
	 * Basic public ViewBinding pass through.
	 */
	override fun getRoot(): View {
		// bind stores its checked root here with type 15.
		return target as ConstraintLayout
	}

	fun startSession(timeMillis: Long, withAib: Boolean) {
		val tracker = target as SessionTracker
		tracker.checkWorkerThread()
		val session = tracker.runtime
		// A disabled runtime leaves the stored time, flag and counters untouched.
		if (!session.isEnabled()) {
			return
		}
		AnalyticsRuntime.checkStore(session.store)
		session.store.lastSessionTime.setTime(timeMillis)
		// elapsedRealtime is only logged; the stored time, the session id and both events use the
		// passed wall-clock millis.
		val elapsedRealtime = SystemClock.elapsedRealtime()
		AnalyticsRuntime.checkLog(session.log)
		session.log.verbose.logValue(elapsedRealtime, "Session started, time")
		// The session id is in whole seconds: 1_234_567 ms gives 1_234.
		val sessionId = timeMillis / 1000
		AnalyticsRuntime.checkEventLogger(session.eventLogger)
		session.eventLogger.setUserProperty(timeMillis, sessionId, "auto", "_sid")
		AnalyticsRuntime.checkStore(session.store)
		// Clearing the flag stops updateSession from starting another session until a timeout or
		// checkForegroundSession sets it again.
		session.store.newSessionFlag.setFlag(false)
		val bundle = Bundle()
		bundle.putLong("_sid", sessionId)
		// _aib is added only when both the flag and withAib are set.
		if (session.config.isFeatureEnabled(null, AnalyticsFlags.sessionAibFlag) && withAib) {
			bundle.putLong("_aib", 1)
		}
		AnalyticsRuntime.checkEventLogger(session.eventLogger)
		session.eventLogger.logEventAt(timeMillis, bundle, "auto", "_s")
		SessionCounter.INSTANCE.started.add()
		// The stored value is resent as _ffr in an _ssr event only when this flag is on and the
		// value is non-empty.
		if (session.config.isFeatureEnabled(null, AnalyticsFlags.sessionFfrFlag)) {
			AnalyticsRuntime.checkStore(session.store)
			val storedString = session.store.storedSessionValue.read()
			if (!TextUtils.isEmpty(storedString)) {
				val ffrBundle = Bundle()
				ffrBundle.putString("_ffr", storedString)
				AnalyticsRuntime.checkEventLogger(session.eventLogger)
				session.eventLogger.logEventAt(timeMillis, ffrBundle, "auto", "_ssr")
			}
		}
	}

	/**
	 * Unlike startSession, this also calls checkReady; a flag left set by an earlier call starts a
	 * session here even without a fresh timeout.
	 */
	fun updateSession(timeMillis: Long, withAib: Boolean) {
		val tracker = target as SessionTracker
		tracker.checkWorkerThread()
		tracker.checkReady()
		val session = tracker.runtime
		AnalyticsRuntime.checkStore(session.store)
		// The timeout test runs before lastSessionTime is overwritten with timeMillis.
		if (session.store.isSessionTimedOut(timeMillis)) {
			AnalyticsRuntime.checkStore(session.store)
			session.store.newSessionFlag.setFlag(true)
		}
		AnalyticsRuntime.checkStore(session.store)
		session.store.lastSessionTime.setTime(timeMillis)
		AnalyticsRuntime.checkStore(session.store)
		if (session.store.newSessionFlag.isFlagSet()) {
			startSession(timeMillis, withAib)
		}
	}

	/**
	 * Uses the current wall-clock time and starts a session, always without _aib, only when timed
	 * out and this process is in the foreground; otherwise the flag stays set and the next
	 * updateSession call starts it.
	 */
	fun checkForegroundSession() {
		val tracker = target as SessionTracker
		tracker.checkWorkerThread()
		val session = tracker.runtime
		AnalyticsRuntime.checkStore(session.store)
		if (session.store.isSessionTimedOut(System.currentTimeMillis())) {
			AnalyticsRuntime.checkStore(session.store)
			session.store.newSessionFlag.setFlag(true)
			val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
			// getMyMemoryState fills the info for the calling process, so importance describes
			// this app.
			ActivityManager.getMyMemoryState(runningAppProcessInfo)
			if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				AnalyticsRuntime.checkLog(session.log)
				session.log.verbose.log(
					"Detected application was in foreground"
				)
				startSession(System.currentTimeMillis(), false)
			}
		}
	}

	override fun setNextButtonEnabled(enabled: Boolean) {
		(target as SetupTWSMCheckFragment).deviceSetupNextButton.isEnabled = enabled
	}

	companion object {
		@JvmStatic
		fun bind(root: View): DispatchWrapper {
			var missingId = R.id.image_weather_icon
			if (ViewBindings.findChildViewById<ImageView>(root, missingId) != null) {
				missingId = R.id.image_weather_background
				if (ViewBindings.findChildViewById<ImageView>(root, missingId) != null) {
					missingId = R.id.text_weather
					if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
						return DispatchWrapper(
							root as ConstraintLayout,
							15
						)
					}
				}
			}
			val resourceName = root.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: ".plus(resourceName))
		}

		// True when the measurement receiver is declared and enabled in this app.
		@JvmStatic
		fun isMeasurementReceiverEnabled(context: Context): Boolean {
			// A null package manager, an undeclared receiver (NameNotFoundException) or a disabled
			// one all give false.
			Preconditions.checkNotNull(context)
			try {
				val packageManager = context.packageManager
				if (packageManager != null) {
					val activityInfo = packageManager.getReceiverInfo(
						ComponentName(
							context,
							"com.google.android.gms.measurement.AppMeasurementReceiver"
						), 0
					)
					if (activityInfo != null && activityInfo.enabled) {
						return true
					}
				}
			} catch (e: PackageManager.NameNotFoundException) {
			}
			return false
		}
	}
}
