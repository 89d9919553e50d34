package io.mirilin.product.ecogenie

import io.mirilin.product.ecogenie.services.ApiException
import io.mirilin.product.ecogenie.services.NDError

/**
 * The answer of a cloud call: [code] is the answer's status (the HTTP status, or the status the
 * error body names, or 902/903 when no answer came), [body] the decoded value on success and
 * [ndError] the error otherwise.
 */
class NDEcogenieResponse<T>(
    val body: T?,
    val code: Int,
    val ndError: NDError?,
) {
    constructor(body: T) : this(body, 200, null)

    constructor(exception: ApiException) : this(null, exception.ndError.code, exception.ndError)

    val isSuccessful: Boolean
        get() = ndError == null && code in 200..299

    val exception: ApiException?
        get() = ndError?.exception
}
