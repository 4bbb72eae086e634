package com.telrodor.mobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// R8 names of library constants that the bodies here read on the real companions (the same
// names as q1.k_2, Color, D0.b_2 and Z.l_2 in the screens); each hands on to the real constant.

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

/** Alignment.Center. */
internal val Alignment.Companion.L: Alignment get() = Alignment.Center

/** Alignment.CenterVertically. */
internal val Alignment.Companion.X: Alignment.Vertical get() = Alignment.CenterVertically

/** Arrangement.Center. */
internal val Arrangement.d: Arrangement.HorizontalOrVertical get() = Arrangement.Center
