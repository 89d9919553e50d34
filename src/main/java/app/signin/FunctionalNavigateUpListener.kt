package app.signin

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Boolean-returning lambda to AppBarConfiguration's navigate-up listener. onNavigateUp
 * runs the lambda and returns its answer, and FunctionAdapter exposes the lambda so that equality
 * compares wrapped functions.
 */
class FunctionalNavigateUpListener(val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onNavigateUp(): Boolean = function()

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
