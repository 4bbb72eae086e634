package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import node.ComposeUiNodes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

internal object ModelFormCancelText : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips drawing only if changed and 0xB equals 2 and skipping holds. For example, changed = 2
        // skips when skipping is true.
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Box holding the label
        val alignment = Alignment.Center
        val boxModifier = Modifier
        val measurePolicy = layout.Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerState = composer as Composer
        val keyHash = composerState.compoundKeyHash
        val scopeState = composerState.currentCompositionLocalMap
        val modifier = ModifierMaterializer.materialize(boxModifier, composer)
        val setContent = ComposeUiNodes.Constructor
        if (composerState.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        composerState.startReusableNode()
        if (composerState.inserting) {
            composerState.createNode(setContent)
        } else {
            composerState.useNode()
        }
        Updater.set(ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, scopeState, composer)
        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // Updater.writeKeyHash runs when inserting is true or when rememberedValue() no longer equals the keyHash read at the start.
        if (composerState.inserting || composerState.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerState, keyHash, setKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, modifier, composer)
        val fontSize = 13.sp
        a4.b(
            "取消", null, AppColors.onSurfaceVariant, fontSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
        )
        // Kept after the label so the label falls between startReusableNode() and end(true).
        composerState.end(true)
    }
}
