package io.mirilin.ecogenie.network.camera

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.LruCache

/**
 * The camera snapshots kept in memory, sized in kilobytes; the application sets its size and
 * registers it so that it empties when the system runs low on memory.
 */
object CameraBitmapCache : ComponentCallbacks2 {
    val memoryCache = object : LruCache<String, Bitmap>(1024) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
    }

    override fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memoryCache.evictAll()
        }
    }

    override fun onLowMemory() {
        memoryCache.evictAll()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
