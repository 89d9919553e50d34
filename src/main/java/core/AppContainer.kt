package core

import io.mirilin.product.ecogenie.NDEcogenie

/** Hands out the app's one cloud client. */
object AppContainer {
    fun get(): NDEcogenie = NDEcogenie.instance
}
