package com.telrodor.mobile.ui.screens

import Q0.f_2
import androidx.compose.ui.graphics.Color

/**
 * Display data for one category; equality compares all five fields.
 */
internal data class CategoryInfo(
    val key: String,
    val label: String,
    val icon: f_2,
    val color: Color,
    val bg: Color,
)
