/*
 * Each call returns a new Compose state holding integer zero.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DateFilterDefault : () -> MutableState<Int> { override operator fun invoke() = mutableStateOf(0) }
