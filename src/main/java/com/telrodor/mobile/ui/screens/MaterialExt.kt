@file:OptIn(ExperimentalMaterial3Api::class)

package com.telrodor.mobile.ui.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// R8 names of library members that the decompiled bodies here call on real types (Color is
// Color, o0.V0_2 is DatePickerState); each hands on to the real member.

/** Color.White (`u_2.c`): text and icons on filled buttons. */
internal val Color.Companion.c: Color get() = Color.White

/** Color.Black (`u_2.b`): the fill of the built-in icon paths. */
internal val Color.Companion.b: Color get() = Color.Black

/** The companion itself (`u_2.h`), read before a constant and left unused. */
internal val Color.Companion.h: Color.Companion get() = this

/** `color.copy(alpha = alpha)`, arguments in R8's order. */
internal fun Color.Companion.b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** The packed value of a boxed colour. */
internal val Color.a: Long get() = value.toLong()

/** `selectedDateMillis` of the date picker. */
internal fun DatePickerState.b(): Long? = selectedDateMillis

/** `FontWeight.H`: FontWeight.Medium, as `FontWeight.Medium` and components' MaterialExt give it. */
internal val FontWeight.Companion.H: FontWeight get() = FontWeight.Medium
