package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import layout.Boxes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

/** 居中显示的「关闭」按钮文字。 */
internal object BackupScreenLambda8 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless (changed and 11) equals 2 and skipping returns true; in that case only
        // skipToGroupEnd() is called.
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            val alignment: Alignment = Alignment.Center
            val modifier = Modifier
            val boxPolicy: MeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.compoundKeyHash
            val locals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
            val createNode: Function0<Any?> = node.ComposeUiNodes.Constructor
            // If applier is not an Applier, invalidApplier runs and a NullPointerException is thrown before any node
            // starts.
            if (composerImpl.applier !is Applier<*>) {
                Updater.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(createNode)
            } else {
                composerImpl.useNode()
            }
            Updater.set(node.ComposeUiNodes.SetMeasurePolicy, boxPolicy, composer)
            Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, locals, composer)
            val setKeyHash: Function2<*, *, Unit> = node.ComposeUiNodes.SetCompositeKeyHash
            // The key hash is rewritten only when inserting is set or rememberedValue() differs from the hash read
            // before startReusableNode().
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                Updater.writeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updater.set(node.ComposeUiNodes.SetModifier, boxModifier, composer)
            a4.b(
                "关闭", null, AppColors.onSurfaceVariant, 13.sp, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
            // Closes the box opened by startReusableNode(); each start needs exactly one end(true).
            composerImpl.end(true)
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }

}
