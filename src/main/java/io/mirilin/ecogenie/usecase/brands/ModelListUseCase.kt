package io.mirilin.ecogenie.usecase.brands

import brands.BrandRepository

/** Lists the models of a BLE device brand. */
class ModelListUseCase(private val brandRepository: BrandRepository)
