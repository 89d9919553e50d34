package account

import io.mirilin.ecogenie.data.user.AccountData

/** The signed-in account, if any, and how it signed in ([signInMethod] 1: email and password). */
class AccountHolder(val accountData: AccountData?, val signInMethod: Int)
