package io.mirilin.product.ecogenie.services.pwdchannel

import io.mirilin.product.ecogenie.NDEcogenieHandler

/** The cloud's calls on power distribution board channels. */
class PwdChannelService(private val handler: NDEcogenieHandler)
