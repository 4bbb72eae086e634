/*
 * Callback that forwards to the view model's syncFromPc and holds no state besides vm.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

internal class SyncFromPcAction(
    private val vm: ChatViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    @Override
    public override fun invoke() {
        vm.syncFromPc()
    }
}
