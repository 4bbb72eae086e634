package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal object `ComposableSingletons$BrowseScreenKt$4` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Hint text "搜索当前目录文件..." (search files in the current directory). Size 13.sp is the only
        // style given, so color and weight are left null or zero.
        a4.b("搜索当前目录文件...", null, 0L, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
