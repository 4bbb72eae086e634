package com.telrodor.mobile.ui.screens

import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.runtime.Composer
internal object `ComposableSingletons$BrowseScreenKt$8` : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as X_2, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(TextButton: X_2, composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // Text-button label "重试" (retry) at size g(13). Only the text and size are set.
        a4.b("重试", null, 0L, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
