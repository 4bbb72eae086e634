/*
 * Builds the app's Material 3 theme. It pairs a fixed light color scheme, drawn mostly from
 * AppColors with white or dark green "on" colors, with a small custom type scale. Both are handed
 * to MaterialTheme, which wraps the given content.
 */
package com.telrodor.mobile.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Light-only — no darkTheme detection

private val LightColorScheme = lightColorScheme(
    primary = AppColors.primary,
    onPrimary = Color.White,
    primaryContainer = AppColors.primaryLight,
    onPrimaryContainer = Color(0xFF063D20),

    secondary = AppColors.secondary,
    onSecondary = Color.White,
    secondaryContainer = AppColors.secondaryLight,
    onSecondaryContainer = Color(0xFF063D20),

    background = AppColors.background,
    onBackground = AppColors.onSurface,

    surface = AppColors.surface,
    onSurface = AppColors.onSurface,
    surfaceVariant = AppColors.surfaceVariant,

    error = AppColors.error,
    onError = Color.White,
    outline = AppColors.outlineLight
)

/**
 * Always applies the light scheme, whatever the system setting. Typography is built anew on each
 * recomposition. Text styles not named here, such as bodySmall or titleMedium, keep Material's
 * defaults, so only the five listed sizes and weights change.
 */
@Composable
fun TelrodorTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography(
            headlineMedium = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
            titleLarge = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
            bodyLarge = TextStyle(fontSize = 16.sp),
            bodyMedium = TextStyle(fontSize = 14.sp),
            labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
        ),
        content = content
    )
}
