package io.mirilin.ecogenie.data.repository

/** The posts of the home tab. */
class HomeRepository
