package com.telrodor.mobile.ui.navigation

import Q0.f_2

/**
 * Data class, so items with equal route, label and icon compare equal.
 */
data class BottomNavItem(
    val route: String,
    val label: String,
    val icon: f_2,
)
