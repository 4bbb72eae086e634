package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

import G2.a_2

import r0.X_2

internal class ClearEditingAndShowForm(
    private val vm: ChatViewModel,
    private val editing: X_2,
    private val showForm: X_2,
) : Lambda<Unit>(0), a_2<Unit> {
    /**
     * Starts the form for a new config. editing is cleared and the previous test result dropped
     * before the form is shown, so the form never opens with an old config or result.
     */
    @Override
    public override fun invoke() {
        setEditing(editing, null)
        vm.clearModelTestResult()
        setShowForm(showForm, true)
    }
}
