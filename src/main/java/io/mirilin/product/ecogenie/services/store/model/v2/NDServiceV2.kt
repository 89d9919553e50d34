package io.mirilin.product.ecogenie.services.store.model.v2

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A service of the store. [status] is the user's state of it; [isRedirected] false means its
 * activate page is opened without the app's redirect parameter.
 */
@JsonClass(generateAdapter = true)
data class NDServiceV2(
    val uuid: String,
    val name: String,
    val icon: String,
    val summary: String,
    val status: EnabledState,
    val activatePageUrl: String? = null,
    val activateDescription: String? = null,
    val isRedirected: Boolean? = null,
) : Serializable {

    enum class EnabledState {
        UNSUBSCRIBED,
        DISABLED,
        WAITING,
        ENABLED,
    }
}
