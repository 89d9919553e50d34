package app.signin

/**
 * Pairs an optional sign-in data string with an optional error code.
 */
data class SharedSignInData(val data: String?, val errorCode: String?)
