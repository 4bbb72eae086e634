/*
 * Acts as a DisposableEffect body for the backup screen. invoke builds a ScreenObserver from the
 * screen's state, adds it to the owner's lifecycle and returns an ObserverDisposable that removes
 * it. handleEvent refreshes pairing status on each resume.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telrodor.mobile.ui.viewmodel.PairViewModel

/**
 * 注册生命周期观察者，页面恢复时刷新配对状态
 */
internal class ScreenLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val pairVm: PairViewModel,
    private val permPending: MutableState<Boolean>,
    private val ctx: Context,
    private val showBackupSheet: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is made on each effect run, and the same instance must reach both
        // addObserver and the disposable, or removal would miss it.
        val observer = ScreenObserver(pairVm, permPending, ctx, showBackupSheet)
        lifecycleOwner.lifecycle.addObserver(observer)
        return ObserverDisposable(lifecycleOwner, observer)
    }

    companion object {
        /** The backup screen's lifecycle events, as its [ScreenObserver] hands them on. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun handleEvent(
            pairVm: PairViewModel,
            permPending: MutableState<Boolean>,
            ctx: Context,
            showBackupSheet: MutableState<Boolean>,
            owner: LifecycleOwner,
            event: Lifecycle.Event,
        ) {
            // Only ON_RESUME acts; every other event is ignored, and so is owner.
            if (event == Lifecycle.Event.ON_RESUME) {
                pairVm.refreshStatus()
                // 从授权页返回后，若之前在等待授权且现在已获得全部文件访问权限，自动打开备份面板


                if (permPending.value && hasAllFilesAccess(ctx)) {

                    // Cleared before the sheet opens, so a later resume will not reopen it unless
                    // permPending is set again.
                    permPending.value = false

                    showBackupSheet.value = true
                }
            }
        }
    }

}
