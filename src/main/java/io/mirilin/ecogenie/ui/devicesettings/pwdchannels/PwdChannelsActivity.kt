package io.mirilin.ecogenie.ui.devicesettings.pwdchannels

import androidx.appcompat.app.AppCompatActivity

/** The channels of a power distribution board. */
class PwdChannelsActivity : AppCompatActivity()
