package io.mirilin.ecogenie.ui.devicesettings.pwdchannels.data

import io.mirilin.ecogenie.storage.db.dao.PwdChannelDao
import io.mirilin.product.ecogenie.services.pwdchannel.PwdChannelService

/** The channels of power distribution boards, from the cloud and the device database. */
class PwdChannelRepository(
    private val pwdChannelService: PwdChannelService,
    private val pwdChannelDao: PwdChannelDao,
)
