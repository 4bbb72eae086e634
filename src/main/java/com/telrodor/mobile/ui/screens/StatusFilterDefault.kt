/*
 * Each call returns a new Compose state holding an empty String.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object StatusFilterDefault : () -> MutableState<String> { override operator fun invoke() = mutableStateOf("") }
