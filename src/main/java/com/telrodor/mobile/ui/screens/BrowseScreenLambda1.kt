package com.telrodor.mobile.ui.screens

import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.runtime.Composer
internal object `ComposableSingletons$BrowseScreenKt$1` : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Untyped entry point. It casts each argument to its real type, unboxes the change flags from
     * Number, and returns Unit as the fixed result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as X_2, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(Button: X_2, composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // Button label "去连接" (go connect). Only the text is set, and every styling slot is null or
        // zero.
        a4.b("去连接", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
