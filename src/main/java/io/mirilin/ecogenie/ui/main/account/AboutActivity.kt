package io.mirilin.ecogenie.ui.main.account

import androidx.appcompat.app.AppCompatActivity

/** About the app: its version and legal pages. */
class AboutActivity : AppCompatActivity()
