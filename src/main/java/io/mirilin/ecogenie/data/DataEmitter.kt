package io.mirilin.ecogenie.data

/** Receives the values a data source produces. */
fun interface DataEmitter<T> {
    fun emit(value: T)
}
