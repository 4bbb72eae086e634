package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import f0.d_2
import f0.e_2
import kotlin.jvm.internal.Lambda
import o0.E3
import androidx.compose.runtime.Composer
/**
 * Draws the "more" item. Its click handler is cached per mainShown instance, and shown and
 * mainList are passed to the content unchanged.
 */
internal class TodoMoreItem(private val mainShown: androidx.compose.runtime.MutableState<Int>, private val shown: List<Todo>, private val mainList: List<Todo>) : Lambda<Unit>(3), (androidx.compose.foundation.lazy.a_2, Composer, Int) -> Unit {
    override fun invoke(item: androidx.compose.foundation.lazy.a_2, composer: Composer, changed: Int) {
        // Returns early only when changed masked by 0x51 equals 0x10 and F() is true. Any other
        // bit pattern draws the item.
        if ((changed and 0x51) == 0x10 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val shape: d_2 = e_2.a(10)
        val containerColor = Color.White
        val border: U.w_2 = a.a_2.a(1, AppColors.outline)
        val modifier: Modifier = c_2.e(androidx.compose.foundation.layout.a_2.k(c_2.a, 0.0f, 6, 1), 38)
        val composerImpl = composer as Composer
        composerImpl.Z(1752038965)
        val invalid = composerImpl.g(mainShown)
        var slot = composerImpl.P()
        // Remember the click handler until the state instance changes
        if (invalid || slot == Composer.Empty) {
            slot = IncreaseShownAction(mainShown)
            composerImpl.j0(slot)
        }
        val onClick = slot as Function0<Unit>
        composerImpl.r(false)
        E3.c(onClick, modifier, false, shape, containerColor, 0L, 0.0f, 0.0f, border, null, z0.f_2.b(1884502304, TodoLoadMoreFooter(shown, mainList), composerImpl), composerImpl, 100687920, 740)
    }

}
