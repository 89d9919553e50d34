package com.google.android.gms.internal.measurement

/** Counts the analytics sessions started: [g].[f].[Counter.a] notes one. */
class U1_2 {
    val f = Counter()

    class Counter {
        var count = 0
            private set

        fun a() {
            count++
        }
    }

    companion object {
        @JvmField
        val g = U1_2()
    }
}
