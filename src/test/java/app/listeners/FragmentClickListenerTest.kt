/*
 * Drives the motion-notification settings fragment inside a Robolectric FragmentActivity. A
 * FragmentClickListener tap queues a sensitivity picker sheet in the fragment's dialog sequence.
 * The test shows that sheet, moves the picker and taps done. It then checks that the choice
 * reached both the view model and the row's value text.
 */
package app.listeners

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.setting.SettingValueView
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.MotionNtSettingFragment
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.ecogenie.ui.devicesettings.notification.motion.SensitivityPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentClickListenerTest {

    @Test
    fun aSensitivityPickedInTheSheetReachesTheMotionSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MotionNtSettingFragment()
        // commitNow attaches the fragment synchronously, so it is attached before the listener
        // runs on the following lines.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        // The row view is set by hand here; the test reads its value text at the end.
        fragment.motionSensitivitySwitch = SettingValueView(activity)
        fragment.viewModel.value.sensitivity = Sensitivity.HIGH

        // The sensitivity row queues the picker sheet, opened at the rule's sensitivity.
        FragmentClickListener(fragment, 24).onClick(View(activity))
        val sheet = fragment.dialogSequenceViewModel().current.value!!
        sheet.binder.show(fragment) {}
        // Idling the main looper lets the sheet's show finish, so its picker view exists before it
        // is cast and read.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = sheet.binder.view as SensitivityPicker
        assertEquals(Sensitivity.HIGH.ordinal, picker.optionPicker.value)

        picker.optionPicker.value = Sensitivity.LOW.ordinal
        picker.contentView().findViewById<View>(R.id.option_picker_done).performClick()

        // Both the view model and the row's label must read LOW, so one done tap has to write
        // through to each of them.
        assertEquals(Sensitivity.LOW, fragment.viewModel.value.sensitivity)
        assertEquals("Low", fragment.motionSensitivitySwitch.valueText.text.toString())
    }
}
