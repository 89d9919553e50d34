package signin

/** The signed-in account. */
class SignInStore
