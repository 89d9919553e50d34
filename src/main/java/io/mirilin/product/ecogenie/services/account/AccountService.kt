package io.mirilin.product.ecogenie.services.account

import io.mirilin.product.ecogenie.NDEcogenieHandler

/** The cloud's account calls. */
class AccountService(private val handler: NDEcogenieHandler)
