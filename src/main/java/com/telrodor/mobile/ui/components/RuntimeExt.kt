package com.telrodor.mobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Short names of the alignments and arrangements used by the decompiled singletons here.

/** The centre, for Box content. */
internal val Alignment.Companion.L: Alignment
    get() = Center

/** Vertically centred, for Row children. */
internal val Alignment.Companion.X: Alignment.Vertical
    get() = CenterVertically

/** Centred, for Row children. */
internal val Arrangement.d: Arrangement.Horizontal
    get() = Arrangement.Center
