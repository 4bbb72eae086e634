/*
 * Emits one box node centred by Boxes.maybeCachedBoxMeasurePolicy and places a single arrow icon
 * inside it. The steps are the skip test, the box start with its four setters, lazy building of
 * the ArrowOutward vector, the icon call, then one end(true). The vector is built on the first
 * call and stored in icons.BuiltIcons.arrowOutward. Later calls read it back and skip the builder.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import layout.Boxes
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

/**
 * Builds one node from Boxes.maybeCachedBoxMeasurePolicy(alignment, false), which holds a vector icon cached in icons.BuiltIcons.arrowOutward.
 */
internal object ChatScreenLambda12 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * changed = 6 gives 6 and 0xb = 2, so a skipping composer returns here before any node is
     * started.
     */
    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val alignment: Alignment = Alignment.Center
        val modifier = Modifier
        // Despite the name rowMeasurePolicy, this holds the box policy for Alignment.Center.
        val rowMeasurePolicy: MeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerImpl = composer as Composer
        // This is captured before startReusableNode(), then compared with rememberedValue() and
        // passed to writeKeyHash below.
        val keyHash = composerImpl.compoundKeyHash
        val locals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val boxModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
        val nodeFactory: Function0<Any?> = node.ComposeUiNodes.Constructor
        // Any applier other than Applier ends in NullPointerException after M().
        if (!(composerImpl.applier is Applier<*>)) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // When inserting, a new node comes from node.ComposeUiNodes.Constructor. Otherwise
        // useNode() reuses the existing one.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(node.ComposeUiNodes.SetMeasurePolicy, rowMeasurePolicy, composer)
        Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, locals, composer)
        val setKeyHash: Function2<*, *, Unit> = node.ComposeUiNodes.SetCompositeKeyHash
        // keyHash is written only for a new node, or when rememberedValue() differs from it.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater.set(node.ComposeUiNodes.SetModifier, boxModifier, composer)
        // The icon vector is built once and cached
        var icon: ImageVector? = icons.BuiltIcons.arrowOutward
        if (icon == null) {
            // The vector is a 24.dp square over a 24 by 24 viewport, so each path unit maps to one
            // dp of the default size.
            val builder = ImageVector.Builder("Filled.ArrowOutward", 24.dp, 24.dp, 24f, 24f)
            val fillType = DefaultFillType
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // The vertices from (6, 6) are (6, 8), (14.59, 8), (5, 17.59), (6.41, 19), (16, 9.41),
            // (16, 18), (18, 18) and (18, 6). close() then draws the top edge back to (6, 6).
            path.moveTo(6.0f, 6.0f)
            // The lineToRelative offsets that follow sum to 12 in x and 0 in y.
            path.lineToRelative(0.0f, 2.0f)
            path.lineToRelative(8.59f, 0.0f)
            path.lineToRelative(-9.59f, 9.59f)
            path.lineToRelative(1.41f, 1.41f)
            path.lineToRelative(9.59f, -9.59f)
            path.lineToRelative(0.0f, 8.59f)
            path.lineToRelative(2.0f, 0.0f)
            path.lineToRelative(0.0f, -12.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            icon = builder.build()
            // Writing the vector back means the builder runs only while this slot is null.
            icons.BuiltIcons.arrowOutward = icon
        }
        // The tint is Color.White, not an AppColors value like the other icons here. The path fill uses
        // Color.Black.
        val tint = Color.White
        // The icon is 20.dp with a non-null text string as its second argument, and it is the
        // box's only child.
        v1_2.a(icon, "\u53d1\u9001", modifier.size(20.dp), tint, composer, 3504, 0)
        // This end(true) pairs with the single startReusableNode() above.
        composerImpl.end(true)
    }
}
