package io.mirilin.ecogenie.ui.powerreport

import androidx.appcompat.app.AppCompatActivity

/** Hosts the power report. */
class PowerReportActivity : AppCompatActivity()
