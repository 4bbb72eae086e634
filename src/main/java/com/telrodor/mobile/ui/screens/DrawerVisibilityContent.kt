/*
 * As an extension on AnimatedVisibilityScope, this can only be called inside an AnimatedVisibility
 * content block, which controls when the scrim appears and disappears. Dismissal works by writing
 * false to the shared drawerOpen state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Dimmed scrim behind the side drawer; tapping it closes the drawer
@Composable
internal fun AnimatedVisibilityScope.DrawerVisibilityContent(
    drawerOpen: MutableState<Boolean>,
) {
    // The click lambda is remembered without keys, so it keeps the drawerOpen state captured on
    // first composition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x40000000))
            .clickable(onClick = remember { { drawerOpen.value = false } })
    )
}
