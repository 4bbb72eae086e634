package com.telrodor.mobile.ui.screens

import G2.e_2
import kotlin.jvm.internal.Lambda
import o0.a4
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$4` : Lambda<Any?>(2), e_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as n_2, (p2 as Number).toInt())
        return w_2.a
    }

    fun invoke(composer: n_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // Hint text "搜索当前目录文件..." (search files in the current directory). Size g(13) is the only
        // style given, so color and weight are left null or zero.
        a4.b("搜索当前目录文件...", null, 0L, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
