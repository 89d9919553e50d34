package io.mirilin.ecogenie.architecture.util

/** Network checks before a cloud call. */
object ConnectivityUtil {
    /** Which networks a check accepts: [BOTH] is Wi-Fi or mobile data. */
    enum class Type {
        BOTH,
    }
}
