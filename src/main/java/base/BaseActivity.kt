package base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's plain activities. */
open class BaseActivity : AppCompatActivity()
