/*
 * Robolectric tests of the service tab host and its lists, run with a plain Application. Each test
 * starts a seeded stub on a free port, initialises the SDK and the cached database, and adds
 * ServiceEntryFragment to a bare FragmentActivity. waitForRows polls until the service list has
 * the given row count. row lays the list out before fetching a holder, and openedBy taps a view
 * and returns the data URI of the activity started. storeStatus asks the stub through the SDK for
 * a service's status. A local waitFor replaces the shared one, with a 10 s deadline.
 */
package io.mirilin.ecogenie.ui.main.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import androidx.test.core.app.ApplicationProvider
import io.mirilin.ecogenie.R
import app.cache.query.KindedCallback
import app.factory.SwitchLambda
import explore.ExploreActivationItem
import explore.ExploreMoreItem
import servicelist.ServiceListAdapter
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2.EnabledState
import io.mirilin.stubs.CloudStub
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceEntryFragmentTest {
    private lateinit var stub: CloudStub
    private lateinit var controller: ActivityController<FragmentActivity>

    @Before
    fun start() {
        stub = CloudStub.start(0, Paths.get("stubs/cloud-seed.json"))
        NDEcogenie.initialize(NDEcogenieConfig(stub.baseUrl()))
        CachedDatabase.init(ApplicationProvider.getApplicationContext())
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ServiceEntryFragment()).commitNow()
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun theTabHostShowsTheStoreAndTheUsersServicesWithoutSwiping() {
        val root = controller.get().findViewById<View>(android.R.id.content)
        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Explore services", "My services"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // User swiping between pages is disabled, so tabs change only through the tab bar.
        assertFalse(root.findViewById<ViewPager2>(R.id.pager).isUserInputEnabled)
    }

    @Test
    fun exploreMergesStatusActivatesAndOpensPagesWithTheRedirect() {
        // Four rows show; the first three are services, and the third reads Waiting.
        val list = waitForRows(4)
        assertEquals(listOf("Peak Shift", "Solar Forecast", "EV Smart Charge"), (0 until 3).map { rowText(list, it, R.id.service_name) })
        assertEquals("Waiting", rowText(list, 2, R.id.status_service))

        // The unsubscribed service is activated in the cloud; the next resume merges its new status.
        row(list, 0).findViewById<View>(R.id.button_service).performClick()
        waitFor { storeStatus("svc-peak-shift") == EnabledState.ENABLED }
        // Pausing and resuming the activity makes the list re-merge statuses, turning the first
        // row's button into Open.
        controller.pause().resume()
        waitFor { rowText(list, 0, R.id.button_service) == "Open" }

        // An activated service opens its page with the redirect, unless the service says not to.
        assertEquals("https://cloud.example/services/peak-shift/activate?lang=en&redirect_app=demoapp://app.example/home", openedBy(list, 0))
        assertEquals("https://cloud.example/services/solar-forecast", openedBy(list, 1))
        assertEquals("https://cloud.example/services/ev-smart/activate?redirect_app=demoapp://app.example/home", openedBy(list, 2))
    }

    @Test
    fun kindedCallbackFiveTitlesTheUpkeepAndAdHocTabs() {
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<ServiceEntryFragment>().single()
        val tabs = TabLayout(controller.get())
        // Tabs for positions 0 to 2 are configured through KindedCallback; position 2 gets an
        // empty title.
        val titles = (0..2).map { position -> tabs.newTab().also { KindedCallback(fragment, 5).onConfigureTab(it, position) }.text }
        assertEquals(listOf("Upkeep", "Ad hoc", ""), titles)
    }

    @Test
    fun theServiceListsClickWrapperShowsAllAndOpensActivationPagesOnlyFromTheOpenButton() {
        waitForRows(4)
        val entry = controller.get().supportFragmentManager.fragments.filterIsInstance<ServiceEntryFragment>().single()
        val explore = entry.childFragmentManager.fragments.filterIsInstance<ServiceExploreFragment>().single()
        // SwitchLambda(explore, 9) yields the explore list's adapter, whose item click handler
        // must be set.
        val click = (SwitchLambda(explore, 9).invoke() as ServiceListAdapter).onItemClick!!
        // The copy has a page URL that already has a query and asks for redirection, to check how
        // the parameter is joined.
        val service = explore.viewModel.services.value!!.first().copy(activatePageUrl = "https://x/a?b=1", isRedirected = true)
        fun view(id: Int) = View(controller.get()).apply { this.id = id }

        // The more item with no view posts showAllEvent; an activation item tapped on its name
        // posts no web URL.
        click.onItemClick(null, 0, ExploreMoreItem)
        click.onItemClick(view(R.id.service_name), 1, ExploreActivationItem(service))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Unit, explore.viewModel.showAllEvent.value!!.content)
        assertEquals(null, explore.viewModel.webUrlEvent.value)

        click.onItemClick(view(R.id.btn_open), 1, ExploreActivationItem(service))
        shadowOf(Looper.getMainLooper()).idle()
        // Only a tap on the open button posts the URL, with the redirect joined by & because the
        // query already exists.
        assertEquals("https://x/a?b=1&redirect_app=demoapp://app.example/home", explore.viewModel.webUrlEvent.value!!.content)
    }

    @Test
    fun aDisabledStatusTellsItInADialogAndAWaitingOneOpensTheActivatePage() {
        val list = waitForRows(4)
        // Tapping the status of the disabled row at position 3 raises a dialog naming the service.
        row(list, 3).findViewById<View>(R.id.status_service).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Home Watch", "This service is disabled."), listOf(dialog.title, dialog.message).map { it.toString() })
        // A Waiting status, in row 2, opens the activate page with the redirect.
        assertEquals("https://cloud.example/services/ev-smart/activate?redirect_app=demoapp://app.example/home", openedBy(list, 2, R.id.status_service))
    }

    @Test
    fun aRowTapShowsTheServicesDetailThroughTheCacheAndItsButtonActivatesIt() {
        // A NavHostFragment replaces the plain fragment, with the main graph starting at the
        // service entry, so a row tap can navigate to the detail screen.
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.serviceEntryFragment) }
        row(waitForRows(4), 0).performClick()
        fun text(id: Int) = controller.get().findViewById<TextView>(id)?.text?.toString()
        // The detail summary arrives from the cache asynchronously, so the test waits for its
        // text.
        waitFor { text(R.id.service_summary) == "Peak Shift charges your battery overnight and runs your home from it through the evening peak." }
        assertEquals(listOf("Peak Shift", "Activate"), listOf(text(R.id.service_name), text(R.id.button_service)))

        controller.get().findViewById<View>(R.id.button_service).performClick()
        waitFor { text(R.id.button_service) == "Open" }
        // Activating from the detail also writes ENABLED into the cached service detail.
        assertEquals(EnabledState.ENABLED, runBlocking { CachedDatabase.get().serviceDetailDao().get("svc-peak-shift")!!.status })
    }

    private fun openedBy(list: RecyclerView, position: Int, id: Int = R.id.button_service): String? {
        row(list, position).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null when nothing was started, in which case this returns null.
        val intent: Intent? = shadowOf(controller.get()).nextStartedActivity
        return intent?.dataString
    }

    private fun storeStatus(uuid: String) = runBlocking {
        // body!! fails the test if the stub answers without a body.
        NDEcogenie.instance.handler.storeService.getServicesStatus().body!!.first { it.uuid == uuid }.status
    }

    private fun waitForRows(count: Int): RecyclerView {
        waitFor { controller.get().findViewById<RecyclerView>(R.id.rl_service)?.adapter?.itemCount == count }
        return controller.get().findViewById(R.id.rl_service)
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowText(list: RecyclerView, position: Int, id: Int) =
        row(list, position).findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between tries, then asserts
     * the condition once more so a timeout fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
