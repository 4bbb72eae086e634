package com.telrodor.mobile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Minimal folder glyph: one small tab + wide body, filled with two tones.
 * No document pages or stroke lines.
 */
@Composable
fun FolderIcon(size: Dp, modifier: Modifier = Modifier) {
    // Both boxes start 0.04 × size from the left, so the 0.92 body leaves the same right margin.
    val folderYellow = Color(0xFFFDC558) // body
    val folderTab = Color(0xFFE8A33D) // darker tab behind the body
    // Children draw in order, so the tab must come before the body that hides its lower edge. At
    // size 48dp the tab spans y 0.96 to 16.32dp and the body starts at 15.36dp, overlapping it by
    // 0.04 × size.
    Box(modifier = modifier.size(size), contentAlignment = Alignment.TopStart) {
        // One raised tab, top-left, peeking out above the body
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = size * 0.04f, y = size * 0.02f)
                .size(width = size * 0.62f, height = size * 0.34f)
                .clip(RoundedCornerShape(size * 0.09f))
                .background(folderTab)
        )
        // Single solid body, drawn over the lower part of the tab
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = size * 0.04f, y = -size * 0.02f)
                .size(width = size * 0.92f, height = size * 0.66f)
                .clip(RoundedCornerShape(size * 0.09f))
                .background(folderYellow)
        )
    }
}
