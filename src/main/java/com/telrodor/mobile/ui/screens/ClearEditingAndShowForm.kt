package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.MutableState
internal class ClearEditingAndShowForm(
    private val vm: ChatViewModel,
    private val editing: MutableState<*>,
    private val showForm: MutableState<*>,
) : Lambda<Unit>(0), Function0<Unit> {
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
