package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object TodoMessageOkLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text("好", color = K0.u_2.c, fontSize = 13.sp, fontWeight = q1.k_2.H)
    }
}
