package io.mirilin.product.ecogenie.services.auth.model.v1

import com.squareup.moshi.JsonClass

/**
 * The tokens the cloud hands out when the user's session is refreshed.
 */
@JsonClass(generateAdapter = true)
class TokenRefreshResponse(
    val userId: String,
    val accessToken: String,
    val refreshToken: String,
)
