package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ModelConfig

import kotlin.jvm.internal.Lambda

import G2.a_2

import r0.X_2

internal class ConfirmDeleteAction(
    private val config: ModelConfig,
    private val deleteConfirm: X_2,
) : Lambda<Unit>(0), a_2<Unit> {
    /**
     * Deletes nothing. It only records this config in deleteConfirm so a confirmation step can act
     * on it.
     */
    @Override
    public override fun invoke() {
        setDeleteConfirm(deleteConfirm, config)
    }
}
