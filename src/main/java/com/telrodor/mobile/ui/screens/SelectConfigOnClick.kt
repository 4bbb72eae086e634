/*
 * Row-click callback with the same steps as SelectConfigOnCheck. It selects config.id through the
 * view model first, then calls onDismiss only when dismissOnSelect is true.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

internal class SelectConfigOnClick(
    private val vm: ChatViewModel,
    private val config: ModelConfig,
    private val dismissOnSelect: Boolean,
    private val onDismiss: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    @Override
    public override fun invoke() {
        vm.selectConfig(config.id)
        if (dismissOnSelect) {
            onDismiss.invoke()
        }
    }
}
