package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc

import androidx.appcompat.app.AppCompatActivity

/** Hosts the detail pages of a Darfon device. */
class DarfonPOCActivity : AppCompatActivity()
