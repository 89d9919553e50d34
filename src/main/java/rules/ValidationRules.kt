package rules

import validation.Validator

/** Builds the rule lists that text inputs check. */
object ValidationRules {
    fun of(vararg rules: Validator): List<Validator> = rules.toList()
}
