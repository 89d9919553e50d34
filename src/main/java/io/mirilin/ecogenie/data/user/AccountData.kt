package io.mirilin.ecogenie.data.user

/** The credentials of an account. */
data class AccountData(val email: String, val password: String)
