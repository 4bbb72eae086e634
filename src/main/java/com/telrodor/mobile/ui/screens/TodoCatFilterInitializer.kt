/*
 * Each call returns a new, separate String state that starts as "all".
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TodoCatFilterInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("all")
}
