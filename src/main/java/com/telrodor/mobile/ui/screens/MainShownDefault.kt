/*
 * Each call returns a new Compose state holding integer 40.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MainShownDefault : () -> MutableState<Int> { override operator fun invoke() = mutableStateOf(40) }
