package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal object `ComposableSingletons$BrowseScreenKt$7` : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(TextButton: RowScope, composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Text-button label "返回上级" (go up a level) at size 12.sp, one step smaller than the other
        // labels here.
        a4.b("返回上级", null, 0L, 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
