package classdata

/** The Kotlin metadata of a class: its header strings and data. */
class KotlinClassData(val strings: Array<String>, val data: Array<String>)
