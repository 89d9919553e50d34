package messaging

/** The result of a push-token request. */
class TokenResult(val token: String?)
