package io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.lighting

import android.content.Context
import android.view.View
import io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.IconTextButton

/** The lighting controls of a Smalia light; each is enabled only while the light offers it. */
class SmaliaLightingControlMenuView(context: Context) {
    val buttonFull = View(context)
    val buttonNight = View(context)
    val buttonCycle = View(context)
    val buttonOff = View(context)
    val buttonBright = IconTextButton(context)
    val buttonDark = IconTextButton(context)
    val buttonCool = IconTextButton(context)
    val buttonWarm = IconTextButton(context)
}
