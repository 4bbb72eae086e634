/*
 * A lazy list item that holds only an 80dp-tall empty spacer, which adds that much blank scroll
 * length below the final real row.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TodoFilteredListEndSpacer {
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
