package io.mirilin.ecogenie.ui.devicesettings.network.priority

/** A row of the priority list: one of the gateway's networks. */
class NetworkPriorityItem(val network: String)
