/*
 * Declares the Moshi-readable shape of a control-log rule: a key code paired with a ValueConfig
 * that gives a type, a key code and three optional parameter fields.
 */
package io.mirilin.ecogenie.ui.main.device.controllog.adapter

import com.squareup.moshi.JsonClass

object ControlLogRuleParser {

    @JsonClass(generateAdapter = true)
    data class ControlItem(
        val keyCode: String,
        val value: ValueConfig
    )


    /**
     * The three nullable fields default to null, so JSON may omit them.
     */
    @JsonClass(generateAdapter = true)
    data class ValueConfig(
        val type: String,
        val keyCode: String,
        val keyCodeParams: Map<String, String>? = null,
        val valuePassToKeyCodeParams: String? = null,
        val valueMappingKeyCode: Map<String, String>? = null
    )
}
