/*
 * Checks that FunctionalNavigateUpListener returns whatever its wrapped function returns from
 * onNavigateUp. It also checks that two wrappers of the same function instance are equal and have
 * equal hash codes.
 */
package app.signin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FunctionalNavigateUpListenerTest {

    @Test
    fun navigatingUpRunsTheWrappedFunctionAndWrappersOfOneFunctionAreEqual() {
        var calls = 0
        val up = { calls++; true }
        val listener = FunctionalNavigateUpListener(up)
        assertTrue(listener.onNavigateUp())
        assertFalse(FunctionalNavigateUpListener { false }.onNavigateUp())
        // Only the first listener wraps up, so there is exactly one call.
        assertEquals(1, calls)
        assertEquals(listener, FunctionalNavigateUpListener(up))
        assertEquals(listener.hashCode(), FunctionalNavigateUpListener(up).hashCode())
    }
}
