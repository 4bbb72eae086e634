package com.telrodor.mobile.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// R8 names of library constants that the bodies here read on the real companions (the same
// names as q1.k_2 and K0.u_2 in the screens); each hands on to the real constant. Alignment.L/X
// and Arrangement.d are declared with the runtime names (RuntimeExt.kt, branch names-rt).

/** FontWeight.Medium: 13sp button labels. */
internal val FontWeight.Companion.H: FontWeight get() = FontWeight.Medium

/** FontWeight.SemiBold: the "版本更新" title. */
internal val FontWeight.Companion.L: FontWeight get() = FontWeight.SemiBold

/** FontWeight.Bold: the centred dialog titles. */
internal val FontWeight.Companion.M: FontWeight get() = FontWeight.Bold

/** Color.White: labels on filled buttons. */
internal val Color.Companion.c: Color get() = Color.White

/** Color.Transparent: behind the folder icon, which brings its own colours. */
internal val Color.Companion.f: Color get() = Color.Transparent
