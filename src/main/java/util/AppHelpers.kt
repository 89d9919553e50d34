package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import callables.KotlinConstructorCallable
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import reflection.KotlinPropertyBase
import java.util.Date
import java.util.Locale

/** The app's small helpers for links, dates and reflection. */
object AppHelpers {
    /** The field behind [property]; null when it has none. */
    @JvmStatic
    fun javaField(property: KotlinPropertyBase): Field? = property.javaField

    /** The Java method or constructor behind [callable]; null when it has none. */
    @JvmStatic
    fun javaMember(callable: KotlinConstructorCallable?): AccessibleObject? = callable?.javaMember

    /** Opens [url] in the system browser. */
    @JvmStatic
    fun openInBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** [timestamp] (ms) written with [pattern] in [locale]: "EEE" gives "Mon", "MM/dd" gives "03/04". */
    @JvmStatic
    fun formatDate(timestamp: Long, pattern: String, locale: Locale): String =
        SimpleDateFormat(pattern, locale).format(Date(timestamp))
}
