package io.mirilin.product.ecogenie.services

/** Carries an [NDError] where an exception is expected. */
class ApiException(val ndError: NDError) : Exception(ndError.message)
