package io.mirilin.ecogenie.architecture.util

/**
 * State of a [resource.Resource]. The order is fixed: callers switch on the ordinal
 * (SUCCESS 0, ERROR 1, LOADING 2, INTERMEDIATE 3).
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    INTERMEDIATE,
}
