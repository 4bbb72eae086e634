package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.MutableState
internal class EditConfigAction(
    private val config: ModelConfig,
    private val vm: ChatViewModel,
    private val editing: MutableState<*>,
    private val showForm: MutableState<*>,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Opens the form filled with this config. The old test result is cleared first, so one
     * config's outcome is not shown against another.
     */
    @Override
    public override fun invoke() {
        setEditing(editing, config)
        vm.clearModelTestResult()
        setShowForm(showForm, true)
    }
}
