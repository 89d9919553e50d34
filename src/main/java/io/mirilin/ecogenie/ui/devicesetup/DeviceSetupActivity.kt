package io.mirilin.ecogenie.ui.devicesetup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.gallery.ClickHandler
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.mirilin.ecogenie.R
import io.mirilin.product.libraryshared.gateway.ble.BleGatewayDevice

/**
 * Hosts the pages of a device setup: the cloud's "other network" form for the gateway of the `uuid`
 * extra, else the BLE one. A Hilt activity: its pages' Hilt components and view models hang off its own.
 */
class DeviceSetupActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The gateway that the BLE form sends to: the one at the BLE address of the `address` extra. */
    val bleDevice by lazy { intent.getStringExtra("address")?.let(::BleGatewayDevice) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_setup)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickHandler(this, 14))
        val navController = (supportFragmentManager.findFragmentById(R.id.deviceSetupNavHostContainer) as NavHostFragment).navController
        val uuid = intent.getStringExtra("uuid")
        val graph = navController.navInflater.inflate(R.navigation.device_setup_nav_graph)
        if (uuid != null) graph.setStartDestination(R.id.cloudOtherWiFiFragment)
        navController.setGraph(graph, bundleOf("uuid" to uuid))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
