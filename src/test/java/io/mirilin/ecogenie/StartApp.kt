package io.mirilin.ecogenie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import io.mirilin.ecogenie.ui.devicesetup.DeviceSetupActivity
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity
import io.mirilin.ecogenie.ui.signin.SignInActivity
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment
import io.mirilin.product.ecogenie.NDEcogenieConfig
import io.mirilin.stubs.CloudStub
import java.io.File
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in Robolectric (see README, "Start"): with the stub cloud running, it opens the
 * launcher (with `-Dstart.link=<uri>` that link), with `-Dstart.device=<uuid>` that device's
 * control log, or with `-Dstart.setup=<gateway uuid or empty>` the device set-up's cloud (or BLE,
 * for the gateway at `-Dstart.address=<BLE address>`) Wi-Fi form, follows the activities started,
 * going through the sign-in walkthrough on the way, then prints the texts on the screens and saves
 * screenshots under `target/start/`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<EcogenieApplication>()
        val device = System.getProperty("start.device")
        val setup = System.getProperty("start.setup")
        var intent = if (setup != null) {
            Intent(app, DeviceSetupActivity::class.java).putExtra("uuid", setup.ifEmpty { null })
                .putExtra("address", System.getProperty("start.address"))
        } else if (device == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(System.getProperty("start.link")?.let(Uri::parse))
        } else {
            Intent(app, ControlLogActivity::class.java)
                .putExtra("device_uuid", device)
                .putExtra("device_model", modelOf(device))
        }
        var activity: Activity
        do {
            println("start: ${intent.component?.className} ${intent.dataString ?: ""}")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup().get()
            settle()
            if (activity is SignInActivity) walkThrough(activity)
            intent = shadowOf(activity).nextStartedActivity ?: break
        } while (true)
        show(activity)
    }

    /** Shows the walkthrough, then pages through it and taps start, the notification permission granted. */
    private fun walkThrough(activity: SignInActivity) {
        show(activity)
        val fragment = activity.supportFragmentManager.fragments.single() as WalkThroughFragment
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        while (fragment.binding.startBtn.visibility != View.VISIBLE) fragment.binding.nextBtn.performClick()
        fragment.binding.startBtn.performClick()
        settle()
    }

    /** Prints the texts on [activity]'s screen and saves its screenshot. */
    private fun show(activity: Activity) {
        println("screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        val file = File("target/start/${activity.javaClass.simpleName}.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    /** Runs the main looper until the cloud's answers have arrived and been shown. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The model of [device], from the seed of the stub cloud. */
    private fun modelOf(device: String): String? {
        val seed = Moshi.Builder().build().adapter(Map::class.java).fromJson(File(SEED).readText())!!
        return (seed["accessories"] as List<Map<String, Any?>>).firstOrNull { it["uuid"] == device }?.get("model") as String?
    }

    companion object {
        private val SEED = System.getProperty("start.seed", "stubs/cloud-seed.json")
        private lateinit var stub: CloudStub

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            stub = CloudStub.start(0, Paths.get(SEED))
            System.setProperty(NDEcogenieConfig.BASE_URL_PROPERTY, stub.baseUrl())
            println("cloud: ${stub.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopCloud() {
            stub.stop()
        }
    }
}
