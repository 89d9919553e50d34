package util

import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider

/**
 * The app's helpers for reading JSON and navigation arguments.
 */
object ReadHelper {
    /**
     * Decodes [json] as [type] with the provider's Moshi; malformed JSON throws.
     */
    fun fromJson(provider: EcogenieMoshiProvider, type: Class<*>, json: String): Any? = provider.moshi.adapter(type).fromJson(json)

    /**
     * Whether [bundle] (the parameter [name] of [owner]'s reader) holds [key]; it reads with
     * [owner]'s class loader, so parcelled app classes can be read back.
     */
    fun hasArgument(bundle: android.os.Bundle, name: String, owner: Class<*>, key: String): Boolean {
        bundle.classLoader = owner.classLoader
        return bundle.containsKey(key)
    }
}
