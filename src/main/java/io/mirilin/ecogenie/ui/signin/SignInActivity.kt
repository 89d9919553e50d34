package io.mirilin.ecogenie.ui.signin

import androidx.appcompat.app.AppCompatActivity

/** The sign-in screens; the extra "showWalkThrough" says whether the walkthrough comes first. */
class SignInActivity : AppCompatActivity()
