@file:OptIn(ExperimentalMaterial3Api::class)

package com.telrodor.mobile.ui.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.Color

// Short names of library members that the bodies here call on real types; each hands on to the
// real member.

/** `color.copy(alpha = alpha)`, arguments in this order. */
internal fun Color.Companion.b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** The packed value of a boxed colour. */
internal val Color.a: Long get() = value.toLong()

/** `selectedDateMillis` of the date picker. */
internal fun DatePickerState.b(): Long? = selectedDateMillis
