package servicecontext

import android.content.Context

/** The context a list of help links opens its pages from. */
class ServiceContext(val context: Context)
