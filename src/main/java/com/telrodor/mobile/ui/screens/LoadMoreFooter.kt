/*
 * Draws the footer shown below a partly loaded list. The footer is a padded, start-aligned line of
 * small text in the outline colour. It prompts the user to pull up for more and shows how many
 * entries are loaded out of the total.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

internal class LoadMoreFooter(
    val pagedEntries: List<DocEntry>,
    val sortedEntries: List<DocEntry>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = slot<(Composer, Int) -> Unit>(@androidx.compose.runtime.Composable {
        Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.CenterStart) {
            Text(
                text = "上拉加载更多（${pagedEntries.size}/${sortedEntries.size}）",
                color = AppColors.outlineLight,
                fontSize = 11.sp
            )
        }
    })(composer, 0)
}
