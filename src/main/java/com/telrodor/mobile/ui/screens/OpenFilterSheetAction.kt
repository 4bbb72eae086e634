/*
 * Click handler that opens the filter sheet by setting the shared showFilterSheet flag; it only
 * ever sets it to true.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class OpenFilterSheetAction(private val showFilterSheet: MutableState<Boolean>) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() { showFilterSheet.value = true }
}
