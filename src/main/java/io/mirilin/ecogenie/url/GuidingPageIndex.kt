/*
 * Declares two constants, WPS_SETTING and ETHERNET_SETTING, with no further state.
 */
package io.mirilin.ecogenie.url

enum class GuidingPageIndex {
    WPS_SETTING,
    ETHERNET_SETTING,
}
