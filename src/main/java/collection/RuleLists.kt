package collection

import validation.Validator

/** The rules of this array as a list, in order. */
fun Array<out Validator>.toRuleList(): List<Validator> = toList()
