/*
 * Draws a centered outlined "load more" button for a list that shows only part of its records.
 * Each click runs IncreaseShownCount on the shared shownCount state. The label inside reports how
 * many of the filtered records are already visible.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.data.BackupRecord

@Composable
internal fun LazyItemScope.LoadMoreItem(shownCount: MutableState<Int>, visible: List<BackupRecord>, filtered: List<BackupRecord>) {
    Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
        // With no remember key, the first IncreaseShownCount is kept across recompositions, so it
        // stays bound to the first shownCount state passed in.
        OutlinedButton(onClick = remember { IncreaseShownCount(shownCount) }, shape = RoundedCornerShape(20.dp)) { LoadMoreLabel(visible, filtered) }
    }
}
