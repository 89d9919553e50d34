package io.mirilin.ecogenie.usecase.brands

import brands.BrandRepository

/** Lists the BLE device brands. */
class BrandListUseCase(private val brandRepository: BrandRepository)
