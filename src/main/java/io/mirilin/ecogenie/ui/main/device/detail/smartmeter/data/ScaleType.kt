package io.mirilin.ecogenie.ui.main.device.detail.smartmeter.data

/** The period a smart-meter chart covers. */
enum class ScaleType { DAY, MONTH, YEAR }
