/*
 * Builds one composable lambda that lays out an outer column holding a rounded card row and, below
 * it, a hint string. The card row holds a folder icon, a spacer and an inner text column with two
 * strings. Each of the three layout nodes is opened the same way: startReusableNode, then
 * createNode or useNode, then measure policy, locals, key hash and modifier in that fixed order,
 * and only then its children. The setter functions, createNode and hasValidApplier are read once
 * for the outer column and reused by the row and text column. Nodes are closed with end(true) in
 * reverse order of opening.
 */
package com.telrodor.mobile.ui.screens

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import layout.Columns
import layout.Rows
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

/** 「所有文件访问」权限说明卡片：图标、标题、用途说明，以及按系统版本给出的操作提示。 */
internal object BackupScreenLambda3 : (Composer, Int) -> Unit {
    /**
     * changed carries the caller's flag bits, and only its low bits are tested by the skip check
     * below.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless (changed and 11) equals 2 and skipping also returns true; in that case
        // only skipToGroupEnd() is called and nothing is emitted.
        if (((changed and 11) != 2 || !(composer as Composer).skipping)) {
            // The bare Modifier is used as-is for the outer and text columns, and as the base for
            // the icon size and the spacer sizes.
            val modifier = Modifier
            val columnArrangement: Arrangement.Vertical = Arrangement.Top
            val columnAlignment: Alignment.Horizontal = Alignment.Start
            // The text column further down asks for a policy with the same Top/Start pair, so the
            // two columns stack their children the same way.
            val columnPolicy: MeasurePolicy = Columns.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0)
            val composerImpl = composer as Composer
            // The hash and locals are captured before startReusableNode(), and the hash is
            // compared with rememberedValue() after the node starts.
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val columnModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
            // This single constructor reference is handed to createNode for all three nodes
            // whenever inserting is set.
            val createNode: Function0<Any?> = ComposeUiNodes.Constructor
            // Computed once from the composer's applier and reused by the row and text-column
            // checks, so the applier is not tested again.
            val hasValidApplier = composerImpl.applier is Applier<*>
            if (!hasValidApplier) {
                // The throw comes after invalidApplier() and before startReusableNode(), so a
                // failed check leaves no node half-opened.
                Updater.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // inserting selects createNode(createNode) or useNode() at each node start. The same branch repeats for the
            // row and the text column.
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            // The setter fetched here and the locals, key-hash and modifier setters below are
            // reused unchanged for the row and the text column.
            val setMeasurePolicy: Function2<*, *, Unit> = ComposeUiNodes.SetMeasurePolicy
            Updater.set(setMeasurePolicy, columnPolicy, composer)
            val setLocals: Function2<*, *, Unit> = ComposeUiNodes.SetResolvedCompositionLocals
            Updater.set(setLocals, columnLocals, composer)
            val setKeyHash: Function2<*, *, Unit> = ComposeUiNodes.SetCompositeKeyHash
            // The key hash is written only when inserting is set or rememberedValue() no longer matches the value read
            // before this node started.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                Updater.writeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier: Function2<*, *, Unit> = ComposeUiNodes.SetModifier
            Updater.set(setModifier, columnModifier, composer)

            // 卡片行：圆角背景 + 内边距
            val fillWidth: Modifier = Modifier.fillMaxWidth()
            // 12f is used twice, as the argument to RoundedCornerShape for the clip and as the padding, so
            // changing one alone moves content relative to the rounded edge.
            val cardSpacing = 12f
            // The clip is applied before the background, so the surfaceVariant fill is cut to the
            // rounded corners. The padding comes after the background, so the fill also covers the
            // 12dp inset around the content.
            val clipped: Modifier = fillWidth.clip(RoundedCornerShape(cardSpacing.dp))
            val cardModifier: Modifier = clipped
                .background(AppColors.surfaceVariant, RectangleShape)
                .padding(cardSpacing.dp)
            // With CenterVertically, the 36dp icon and the taller or shorter text column are
            // centred on each other.
            val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
            val rowPolicy: MeasurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, rowAlignment, composer, 48)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            // The card modifier is materialized for the row, not for the outer column, so only the
            // card carries the rounded background and the hint below stays outside it.
            val rowModifier: Modifier = ModifierMaterializer.materialize(cardModifier, composer)
            if (!hasValidApplier) {
                Updater.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            Updater.set(setMeasurePolicy, rowPolicy, composer)
            Updater.set(setLocals, rowLocals, composer)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                Updater.writeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            Updater.set(setModifier, rowModifier, composer)
            val icon: ImageVector = Icons.Filled.Folder
            // Worked example: the text column starts 12 + 36 + 10 = 58dp from the card's left
            // edge, counting the 12dp padding, the 36dp icon and the 10dp gap.
            v1_2.a(icon, null, modifier.size(36.dp), AppColors.primary, composer, 3504, 0)
            // The same 10dp value is used for the horizontal gap between icon and text and for the
            // vertical gap between card and hint.
            val gap = 10f
            layout.Spacers.spacer(modifier.width(gap.dp), composer)

            // 文字列：标题与用途说明
            val textPolicy: MeasurePolicy = Columns.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0)
            // Read again after the row has started, so this hash reflects the text column's place
            // inside the row.
            val textKeyHash = composerImpl.compoundKeyHash
            val textLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val textModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
            if (!hasValidApplier) {
                Updater.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            Updater.set(setMeasurePolicy, textPolicy, composer)
            Updater.set(setLocals, textLocals, composer)
            if (composerImpl.inserting || composerImpl.rememberedValue() != textKeyHash) {
                Updater.writeKeyHash(textKeyHash, composerImpl, textKeyHash, setKeyHash)
            }
            Updater.set(setModifier, textModifier, composer)
            // The title is passed AppColors.onSurface, 14.sp and FontWeight.Medium, while the
            // description below gets textTertiary at 11.sp with no weight.
            a4.b(
                "需要「所有文件访问」权限", null, AppColors.onSurface, 14.sp, null, FontWeight.Medium, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026,
            )
            // A 2dp gap separates the title from the description inside the text column.
            layout.Spacers.spacer(modifier.height(2.dp), composer)
            a4.b(
                "用于浏览图片、视频、文档及微信保存的文件", null, AppColors.textTertiary, 11.sp, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
            // Two end(true) calls close the text column and then the card row, in the reverse order
            // they were opened. The outer column stays open for the hint below.
            composerImpl.end(true)
            // After this second end(true), later children attach to the outer column, so the
            // spacer and hint sit below the card rather than beside it.
            composerImpl.end(true)
            layout.Spacers.spacer(modifier.height(gap.dp), composer)
            // Build.VERSION_CODES.R is API 30. On an API 29 device the second string is chosen,
            // and on API 30 or later the settings-navigation hint is chosen.
            val hint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                "将跳转系统设置，请开启「允许管理所有文件」开关后返回本页"
            } else {
                "请在弹出的权限窗口中允许访问"
            }
            // The hint is passed as a variable, so this one call serves both SDK branches with the
            // same 12.sp size and textTertiary colour.
            a4.b(
                hint, null, AppColors.textTertiary, 12.sp, null, null, null, 0L, null, null, 16.sp, 0,
                false, 0, 0, null, null, composer, 3456, 6, 130034,
            )
            // Closes the outer column opened at the top. Starts and end(true) calls must stay
            // balanced.
            composerImpl.end(true)
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }

}
