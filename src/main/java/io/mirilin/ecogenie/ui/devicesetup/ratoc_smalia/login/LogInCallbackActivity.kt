package io.mirilin.ecogenie.ui.devicesetup.ratoc_smalia.login

import androidx.appcompat.app.AppCompatActivity

/** Receives the Smalia sign-in callback. */
class LogInCallbackActivity : AppCompatActivity()
