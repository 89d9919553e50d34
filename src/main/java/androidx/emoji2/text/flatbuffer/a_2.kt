package androidx.emoji2.text.flatbuffer

import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider

/**
 * The app's JSON decoding helper.
 */
object a_2 {
    /**
     * Decodes [json] as [type] with the provider's Moshi; malformed JSON throws.
     */
    fun f(provider: EcogenieMoshiProvider, type: Class<*>, json: String): Any? = provider.moshi.adapter(type).fromJson(json)

    /**
     * Whether [bundle] (the parameter [name] of [owner]'s reader) holds [key]; it reads with
     * [owner]'s class loader, so parcelled app classes can be read back.
     */
    fun x(bundle: android.os.Bundle, name: String, owner: Class<*>, key: String): Boolean {
        bundle.classLoader = owner.classLoader
        return bundle.containsKey(key)
    }
}
