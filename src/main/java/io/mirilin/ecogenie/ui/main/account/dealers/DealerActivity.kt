package io.mirilin.ecogenie.ui.main.account.dealers

import androidx.appcompat.app.AppCompatActivity

/** The dealers of the user's gateways. */
class DealerActivity : AppCompatActivity()
