/*
 * Renders the browse screen's one-row path bar: a home icon, a label, the current path, a back
 * button shown only when the path is non-empty, and a bordered sort chip. GoBackAction forwards to
 * the view model, ShowSortSheetAction sets the shared sheet flag, and SortLabelContent draws the
 * chip's label from the same state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BrowseUiState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

/**
 * Holds one snapshot of the UI state, so showing a changed path or sort label needs a new
 * instance.
 */
internal class PathBarContent(private val state: BrowseUiState, private val vm: BrowseViewModel, private val showSortSheet: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Filled.Home,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppColors.textTertiary
            )
            Spacer(Modifier.width(4.dp))
            // The path text after this label takes all leftover width and ellipsizes to one line,
            // so the back button and sort chip keep their room however long the path is.
            Text("路径: ", color = AppColors.textTertiary, fontSize = 12.sp)
            // The root folder is shown as "/"
            Text(
                if (state.currentPath.isEmpty()) "/" else state.currentPath,
                modifier = Modifier.weight(1f),
                color = AppColors.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // An empty path is the root, where there is nothing to go back to; e.g. path "docs/a"
            // shows the button, path "" does not.
            if (state.currentPath.isNotEmpty()) {
                // A new GoBackAction is built on every recomposition, unlike the remembered sort
                // action below.
                TextButton(onClick = GoBackAction(vm)) {
                    Text("返回", fontSize = 12.sp)
                }
            }
            // remember keeps the first ShowSortSheetAction across recompositions, so it holds the
            // MutableState passed at first composition.
            Surface(
                onClick = remember { ShowSortSheetAction(showSortSheet) },
                modifier = Modifier.height(26.dp),
                shape = RoundedCornerShape(8.dp),
                color = Color.Transparent,
                border = BorderStroke(1.dp, AppColors.outline)
            ) {
                SortLabelContent(state)()
            }
        }
    }
}
