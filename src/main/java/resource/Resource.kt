package resource

import io.mirilin.ecogenie.architecture.util.Status

/** A value with the state of its loading; an error carries the cloud's code and the exception. */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val code: Int? = null,
    val exception: Throwable? = null,
)
