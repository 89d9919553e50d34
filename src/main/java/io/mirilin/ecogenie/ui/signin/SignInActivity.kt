package io.mirilin.ecogenie.ui.signin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment

/** The sign-in screens; the extra "showWalkThrough" says whether the walkthrough comes first. */
class SignInActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && intent.getBooleanExtra("showWalkThrough", true)) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, WalkThroughFragment()).commit()
        }
    }
}
