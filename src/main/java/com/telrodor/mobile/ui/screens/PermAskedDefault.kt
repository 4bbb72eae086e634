/*
 * Each call returns a new Compose state holding false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PermAskedDefault : () -> MutableState<Boolean> { override operator fun invoke() = mutableStateOf(false) }
