/*
 * Hosts the control-log screen for one device. It reads the device UUID and model from the
 * launching intent, then starts the navigation graph with them as arguments. It also wires the
 * toolbar so that every up or back-arrow action closes the activity.
 */
package io.mirilin.ecogenie.ui.main.device.controllog

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.dialogs.HiltActivityBase
import io.mirilin.ecogenie.R

class ControlLogActivity : HiltActivityBase() {

    override val layoutResId: Int = R.layout.activity_control_log

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deviceUuid = intent.getStringExtra("device_uuid")
        val deviceModelType = intent.getStringExtra("device_model")

        // Without a UUID there is nothing to show, so the activity closes. finish() does not end
        // onCreate, so the toolbar setup below still runs.
        if (deviceUuid == null) {
            finish()
        } else {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.controlLogNavHostContainer) as NavHostFragment
            val navController = navHostFragment.navController
            // The model may be null and is passed on as null. Both values reach the graph's start
            // destination under the same keys the intent used.
            val bundle = bundleOf("device_uuid" to deviceUuid, "device_model" to deviceModelType)
            navController.setGraph(R.navigation.control_log_nav_graph, bundle)
        }

        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
            }
            // Both the toolbar arrow and onSupportNavigateUp finish the whole activity instead of
            // popping a destination, so up from any screen in the graph leaves the log.
            it.setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
