package com.google.common.collect

/** A list of items collected for an update; [f] gives them. */
class v_2<E>(private val items: List<E>) {
    fun f(): List<E> = items
}
