/*
 * Draws a blank vertical gap whose height depends on selection. It is 160dp while select mode is
 * on and at least one key is checked, and 80dp in every other case, including select mode with
 * nothing checked.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SelectionSpacer(checkedKeys: SnapshotStateList<String>, selectMode: MutableState<Boolean>) {
    Spacer(modifier = Modifier.height((if (selectMode.value && checkedKeys.isNotEmpty()) 160 else 80).dp))
}
