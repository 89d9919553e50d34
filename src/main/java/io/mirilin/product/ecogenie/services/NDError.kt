package io.mirilin.product.ecogenie.services

/**
 * An error of the cloud: its code (the cloud's own, or 900 unknown, 902 no network, 903 timeout
 * when no answer came) and its message.
 */
class NDError(val code: Int = 900, val message: String = "") {
    val exception: ApiException
        get() = ApiException(this)
}
