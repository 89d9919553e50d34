/*
 * Builds, once at class load, a table from each Variance constant's ordinal to a case number
 * (INVARIANT 1, IN_VARIANCE 2, OUT_VARIANCE 3) for switches that branch on Variance.
 */
package app.reflect.variance;

import kotlin.reflect.jvm.internal.impl.types.Variance;

// Ordinal lookup table used by switches over Variance.
public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance;

    static {
        // Unlisted ordinals keep 0, and a constant absent at run time (NoSuchFieldError) leaves
        // its slot 0 rather than failing class initialisation.
        int[] is = new int[Variance.values().length];
        try {
            is[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance = is;
    }
}
