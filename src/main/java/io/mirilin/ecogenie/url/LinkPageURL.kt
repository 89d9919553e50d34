/*
 * Maps each help or legal topic constant to a link string and reports FAQ taps to analytics. URL
 * is resolved lazily per constant through an exhaustive when, while logFAQEvent identifies the
 * topic only by its ordinal, so the declaration order of the constants is part of what analytics
 * receives.
 */
package io.mirilin.ecogenie.url

import analytics.AnalyticsHelper

/**
 * Constants are logged by position, so inserting or reordering one shifts the reported id of every
 * later constant; DUMMY sends "0" and CUBE_NOT_GREEN_LIGHT sends "3".
 */
enum class LinkPageURL {
    DUMMY,
    CANT_SEE_CUBE_BLUE_LIGHT,
    CANT_FIND_CUBE_BLE,
    CUBE_NOT_GREEN_LIGHT,
    CUBE_IS_BELONG_TO_ME,
    HOW_TO_TURN_ON_ECN,
    HOW_TO_GET_BROUTE_ID_PWD,
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    CONTACT_EMAIL,
    ABOUT_FAQ,
    SMART_METER_CAL_ERROR,
    PRODUCT_HOME_PAGE,
    CANT_FIND_PIXI,
    BEEP_IR_POSITION,
    BEEP_LIGHT_FLASHING,
    BEEP_NOT_SUPPORT,
    BEEP_POWER_ON_FAIL,
    BEEP_CONTROL_FAIL,
    DEVICE_FORBIDDEN,
    GATEWAY_SKU_NOT_MATCH,
    INCORRECT_SERIAL_NUMBER,
    INVALID_USER,
    CANT_FIND_CAM,
    CANT_SEE_ATTO_GREEN_LIGHT,
    BLE_NOT_SUPPORT,
    HVSM_CAL_ERROR,
    FIND_RACTOR_MAC_ADDRESS,
    EDGE_NOT_GREEN_LIGHT;

    /**
     * Computed once per constant on first read and then cached. The when is an expression, so
     * adding a constant without a branch here fails to compile. Several constants resolve to an
     * empty string, which callers receive unchanged.
     */
    val URL: String by lazy {
        when (this) {
            DUMMY -> ""
            CANT_SEE_CUBE_BLUE_LIGHT -> ""
            CANT_FIND_CUBE_BLE -> ""
            CUBE_NOT_GREEN_LIGHT -> "https://www.vendor.example/en/faq-v5#id8"
            CUBE_IS_BELONG_TO_ME -> "https://www.vendor.example/en/faq-v5#id29"
            HOW_TO_TURN_ON_ECN -> "https://www.vendor.example/en/faq-v5"
            HOW_TO_GET_BROUTE_ID_PWD -> "https://www.vendor.example/en/faq-v5#id26"
            TERMS_OF_SERVICE -> "https://www.vendor.example/en/terms-of-condition"
            PRIVACY_POLICY -> "https://www.vendor.example/en/privacy-policy"
            // Unlike the other non-empty entries, this is a mailto URI rather than an https
            // address.
            CONTACT_EMAIL -> "mailto:support@vendor.example"
            ABOUT_FAQ -> "https://www.vendor.example/en/faq-v5"
            SMART_METER_CAL_ERROR -> "https://www.vendor.example/en/faq-v1#id24"
            PRODUCT_HOME_PAGE -> "https://www.vendor.example/en/the-product/eightlet/"
            CANT_FIND_PIXI -> "https://www.vendor.example/en/faq-v2#id1"
            BEEP_IR_POSITION -> "https://www.vendor.example/en/faq-v2#id2"
            BEEP_NOT_SUPPORT -> "https://www.vendor.example/en/faq-v2#id3"
            BEEP_LIGHT_FLASHING -> "https://www.vendor.example/en/faq-v2#id4"
            BEEP_POWER_ON_FAIL -> "https://www.vendor.example/en/faq-v2#id5"
            BEEP_CONTROL_FAIL -> "https://www.vendor.example/en/faq-v2#id6"
            DEVICE_FORBIDDEN -> "https://www.vendor.example/en/faq-v2#id7"
            GATEWAY_SKU_NOT_MATCH -> "https://www.vendor.example/en/faq-v2#id8"
            INCORRECT_SERIAL_NUMBER -> "https://www.vendor.example/en/faq-v2#id9"
            INVALID_USER -> "https://www.vendor.example/en/faq-v2#id10"
            CANT_FIND_CAM -> ""
            CANT_SEE_ATTO_GREEN_LIGHT -> "https://www.vendor.example/get-started/"
            BLE_NOT_SUPPORT -> ""
            HVSM_CAL_ERROR -> "https://www.vendor.example/en/faq-v1#id35"
            FIND_RACTOR_MAC_ADDRESS -> "https://www.vendor.example/en/faq-v1#id37"
            EDGE_NOT_GREEN_LIGHT -> ""
        }
    }

    /**
     * Sends the ordinal as a decimal string with the fixed label "faq"; URL is not included in the
     * event.
     */
    fun logFAQEvent() {
        AnalyticsHelper.sendCubeScanFAQEvent(ordinal.toString(), "faq")
    }

}
