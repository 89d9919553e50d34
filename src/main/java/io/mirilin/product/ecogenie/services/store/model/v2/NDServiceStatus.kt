package io.mirilin.product.ecogenie.services.store.model.v2

import com.squareup.moshi.JsonClass

/** The user's state of the store service [uuid]. */
@JsonClass(generateAdapter = true)
class NDServiceStatus(
    val uuid: String,
    val status: NDServiceV2.EnabledState,
)
