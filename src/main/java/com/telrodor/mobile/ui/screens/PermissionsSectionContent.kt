package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Columns
import node.ComposeUiNodes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

// ── 권한 설명 ───────
internal object PermissionsSectionContent : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Arity 2 given to Lambda matches the two invoke parameters. This emits one node holding four
     * permission rows separated by three dividers, then a 6f spacer and the footer note.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 11 (0b1011) keeps bits 0, 1 and 3. Only a result of exactly 2 lets skipping
        // decide whether skipToGroupEnd() replaces the whole body.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier

        val measurePolicy = Columns.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start,
            composer,
            0
        )
        val composerImpl = composer as Composer
        // keyHash and localScope are captured before startReusableNode() opens the node. The hash is checked
        // against rememberedValue() again once the node is set up.
        val keyHash = composerImpl.compoundKeyHash
        val localScope = composerImpl.currentCompositionLocalMap
        val modifierMaterialized = ModifierMaterializer.materialize(modifier, composer)

        val factory = ComposeUiNodes.Constructor
        if (composerImpl.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }

        Updater.set(ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, localScope, composer)

        val hashSetter: Function2<*, *, Unit> = ComposeUiNodes.SetCompositeKeyHash
        // The hash setter runs on the inserting path, or when rememberedValue() no longer equals the hash captured
        // above.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerImpl, keyHash, hashSetter)
        }

        Updater.set(ComposeUiNodes.SetModifier, modifierMaterialized, composer)
        PermissionRow(
            title = "文件存储权限",
            description = "用于读取手机文件并备份到电脑端云帆；删除源文件前会二次确认。",
            composer = composer,
            changed = 54
        )

        // Dividers sit only between rows, so four rows take three dividers.
        DividerInfo(composer = composer, changed = 0)
        PermissionRow(
            title = "相机权限",
            description = "仅用于扫描电脑端云帆显示的配对二维码。",
            composer = composer,
            changed = 54
        )

        DividerInfo(composer = composer, changed = 0)
        PermissionRow(
            title = "通知权限",
            description = "用于待办事项临近截止时在通知栏提醒，可随时关闭。",
            composer = composer,
            changed = 54
        )

        DividerInfo(composer = composer, changed = 0)
        PermissionRow(
            title = "网络权限",
            description = "用于连接局域网内的电脑端云帆，进行备份与同步。",
            composer = composer,
            changed = 54
        )

        layout.Spacers.spacer(modifier.height(6.dp), composer)

        val fontSize = 11.sp

        val composer2 = composer
        a4.b(
            "云帆助手不会收集、上传你的任何个人数据，文件与待办仅在局域网内与你的电脑直接传输。",
            null,
            AppColors.textTertiary,
            fontSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer2,
            3462,
            0,
            131058
        )

        // Pairs with the single startReusableNode() above. Each startReusableNode() in these builders needs exactly one end(true).
        composerImpl.end(true)
    }

}
