/*
 * Emits one row node with 6.dp horizontal padding that holds a Forum icon at 14.dp, a 4.dp spacer
 * and a 12.sp text string, all in AppColors onSurfaceVariant. The flow is the skip test, the node
 * start with its four setters, the three children, then a single end(true). Unlike
 * BrowseScreenLambda9, there is no outer box here. The icon also comes ready-made from
 * Icons.Filled instead of being built from a path.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forum
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Rows
import layout.Spacers
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

internal object ChatScreenLambda1 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * When skipping, the method returns right after skipToGroupEnd(), so no node is started and no
     * end(true) is owed on that path.
     */
    fun invoke(composer: Composer, changed: Int) {
        // This is the same skip test as the other two-argument lambdas: changed and 0xb must equal
        // 2 before skipping is asked.
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier
        // Only the row itself gets the padded modifier. The icon and text modifiers below start
        // again from the plain Modifier.
        val paddedModifier: Modifier = modifier.padding(horizontal = 6.dp)
        val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
        // The row uses Start arrangement with vertical centring. The 48 is passed through
        // unchanged.
        val horizontalMeasurePolicy: MeasurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
        val composerImpl = composer as Composer
        // This is captured before startReusableNode() and used in the key-hash check and write
        // further down.
        val keyHash = composerImpl.compoundKeyHash
        val locals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        // The padded modifier is materialized here, before the node starts. The final SetModifier
        // call stores it.
        val rowModifier: Modifier = ModifierMaterializer.materialize(paddedModifier, composer)
        val nodeFactory: Function0<Any?> = ComposeUiNodes.Constructor
        // Any applier other than Applier ends in NullPointerException after M().
        if (!(composerImpl.applier is Applier<*>)) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // createNode runs when inserting and useNode otherwise. Either way, the setters that
        // follow target this row.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(ComposeUiNodes.SetMeasurePolicy, horizontalMeasurePolicy, composer)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, locals, composer)
        val setKeyHash: Function2<*, *, Unit> = ComposeUiNodes.SetCompositeKeyHash
        // keyHash is written when the row is new or when rememberedValue() no longer equals it.
        // Otherwise the write is skipped.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, rowModifier, composer)
        // This is a ready-made material icon, so nothing is cached in BuiltIcons here.
        val icon: ImageVector = Icons.Filled.Forum
        val colors = AppColors.INSTANCE
        val onSurfaceVariant = colors.onSurfaceVariant
        // The icon is 14.dp, smaller than the 16.dp icon in BrowseScreenLambda9, with a null
        // second argument.
        v1_2.a(icon, null, modifier.size(14.dp), onSurfaceVariant, composer, 3504, 0)
        Spacers.spacer(modifier.width(4.dp), composer)
        val fontSize = 12.sp
        // The text is 12.sp, one step below the 13.sp label in BrowseScreenLambda9.
        a4.b("\u4f1a\u8bdd\u5386\u53f2", null, colors.onSurfaceVariant, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // This single end(true) pairs with the single startReusableNode() above.
        composerImpl.end(true)
    }
}
