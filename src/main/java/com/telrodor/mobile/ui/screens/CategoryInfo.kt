/*
 * Bundles one category's key, label, icon and two colors into a data class compared by value.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class CategoryInfo(
    val key: String,
    val label: String,
    val icon: ImageVector,
    val color: Color,
    val bg: Color,
)
