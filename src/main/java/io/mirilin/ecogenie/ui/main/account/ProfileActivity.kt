package io.mirilin.ecogenie.ui.main.account

import androidx.appcompat.app.AppCompatActivity

/** The user's profile. */
class ProfileActivity : AppCompatActivity()
