package com.telrodor.mobile.ui.screens

import android.content.Context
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

// The month-grouped backup list (GroupedBackupsContent.kt) names its colours and styles on its own;
// they are the app's colours.

/** Background of the month headers. */
internal val RailBg: Color get() = AppColors.background
internal val Accent: Color get() = AppColors.primary
internal val TextPrimary: Color get() = AppColors.onSurface
internal val TextSecondary: Color get() = AppColors.textTertiary

/** Text without font padding, so one-line labels sit centred in tight rows. */
internal val SingleLineStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

/** Shared text styles; S_A is the 13sp label of small filled buttons. */
internal object CommonText {
    val S_A = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, color = Color.White)
}

/** The category tab a record belongs to (see [categoryOf]). */
internal val BackupRecord.category: String get() = categoryOf(type)

/** The glyph of the record's file type. */
internal fun BackupRecord.fileExtIconResId(): ImageVector = pickIcon(name)

/** The accent colour of the record's category. */
internal fun BackupRecord.fileExtIconColor(): Color =
    (CATEGORIES.firstOrNull { it.key == category } ?: CATEGORIES.last()).color

/** Opens the phone copy of a record, like a tap on a row of the main list. */
internal fun viewFile(ctx: Context, record: BackupRecord) = openRecord(ctx, record)

/** A glyph on a rounded tile of [color]; the glyph takes the colour at full strength. */
@Composable
internal fun IconRoundedButton(iconId: ImageVector, color: Color, iconSize: Dp, innerPadding: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier.clip(RoundedCornerShape(8.dp)).background(color).padding(innerPadding),
        contentAlignment = Alignment.Center,
    ) {
        Icon(iconId, contentDescription = null, tint = color.copy(alpha = 1f), modifier = Modifier.size(iconSize))
    }
}

/** Bottom bar of the grouped list: how many rows are checked and the 管理/取消 toggle ([onAll]). */
@Composable
internal fun BulkBar(visible: Int, onAll: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(if (visible > 0) "已选 $visible 个" else "", fontSize = 13.sp, color = TextSecondary)
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onAll) { Text(if (visible > 0) "取消" else "管理", fontSize = 13.sp, color = Accent) }
    }
}
