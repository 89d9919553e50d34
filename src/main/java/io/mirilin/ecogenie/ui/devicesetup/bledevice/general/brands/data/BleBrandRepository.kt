package io.mirilin.ecogenie.ui.devicesetup.bledevice.general.brands.data

import blebrands.BleBrandDataSource
import brands.BrandRepository

/** The BLE device brands and models. */
class BleBrandRepository(private val dataSource: BleBrandDataSource) : BrandRepository
