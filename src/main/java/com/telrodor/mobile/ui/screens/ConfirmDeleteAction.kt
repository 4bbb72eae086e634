/*
 * Zero-argument callback that passes its stored model config and dialog state to setDeleteConfirm
 * each time it is invoked.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ModelConfig

import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.MutableState
internal class ConfirmDeleteAction(
    private val config: ModelConfig,
    private val deleteConfirm: MutableState<*>,
) : Lambda<Unit>(0), Function0<Unit> {
    @Override
    public override fun invoke() {
        setDeleteConfirm(deleteConfirm, config)
    }
}
