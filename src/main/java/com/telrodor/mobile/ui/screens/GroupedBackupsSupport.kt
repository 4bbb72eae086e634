package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.ui.components.pickIcon
import com.telrodor.mobile.ui.theme.AppColors

// Styles, glyphs and small parts of the month-grouped backup list (GroupedBackupsContent.kt).

/** Text without font padding, so one-line labels sit centred in tight rows. */
internal val SingleLineStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

/** The 13sp label of small filled buttons. */
internal val SmallButtonText = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, color = Color.White)

/** The category tab a record belongs to (see [categoryOf]). */
internal val BackupRecord.category: String get() = categoryOf(type)

/** The glyph of the record's file type. */
internal fun BackupRecord.fileTypeIcon(): ImageVector = pickIcon(name)

/** The accent colour of the record's category. */
internal fun BackupRecord.categoryColor(): Color =
    (CATEGORIES.firstOrNull { it.key == category } ?: CATEGORIES.last()).color

/** A glyph on a rounded tile of [color]; the glyph takes the colour at full strength. */
@Composable
internal fun IconRoundedButton(icon: ImageVector, color: Color, iconSize: Dp, innerPadding: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier.clip(RoundedCornerShape(8.dp)).background(color).padding(innerPadding),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, tint = color.copy(alpha = 1f), modifier = Modifier.size(iconSize))
    }
}

/** Bottom bar of the grouped list: how many rows are checked and the 管理/取消 toggle of select mode. */
@Composable
internal fun BulkBar(checkedCount: Int, onToggleSelectMode: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(if (checkedCount > 0) "已选 $checkedCount 个" else "", fontSize = 13.sp, color = AppColors.textTertiary)
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onToggleSelectMode) { Text(if (checkedCount > 0) "取消" else "管理", fontSize = 13.sp, color = AppColors.primary) }
    }
}
