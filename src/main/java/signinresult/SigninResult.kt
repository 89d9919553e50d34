package signinresult

/** What the sign-in entry page offers: the account kept on this device and the sign-in methods. */
class SigninResult(val accountHolder: AccountHolder, val signInMethods: List<String>) {
    /** The kept account, and whether signing in with it is turned on. */
    class AccountHolder(val enabled: Boolean, val account: Account?)

    class Account(val userName: String?)
}
