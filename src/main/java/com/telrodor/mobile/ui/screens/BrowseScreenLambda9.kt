/*
 * Emits a centred box node holding a row node, and fills the row with a visibility icon, a 4.dp
 * spacer and a short text string, all in AppColors onSurfaceVariant. Control runs from the skip
 * test, through starting and setting up the box, then the row, then the three children, and ends
 * with two end(true) calls. Both nodes share one node factory and the same four setter objects.
 * Each node reads its own compoundKeyHash and composition locals just before its
 * startReusableNode(). The icon vector is built on the first run and kept in BuiltIcons.visibility
 * for later runs.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import icons.BuiltIcons
import kotlin.jvm.internal.Lambda
import layout.Boxes
import layout.Rows
import layout.Spacers
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

/**
 * Apart from composer and Updater calls, the only shared state this object writes is
 * BuiltIcons.visibility.
 */
internal object BrowseScreenLambda9 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // If the first argument is not an Composer or the second is not a Number, the cast throws
        // ClassCastException.
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * The body reads changed only in the skip test.
     */
    fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3, so changed = 2 and changed = 6 both give 2. Only
        // then may skipping end the call early through skipToGroupEnd().
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val alignment: Alignment = Alignment.Center
        val modifier = Modifier
        // The outer node uses the box policy for Alignment.Center, even though the variable is
        // named rowMeasurePolicy.
        val rowMeasurePolicy: MeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerImpl = composer as Composer
        // This is read before startReusableNode(). The same value is compared with
        // rememberedValue() and passed twice to writeKeyHash.
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val boxModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
        val nodeFactory: Function0<Any?> = node.ComposeUiNodes.Constructor
        // This is checked once and reused for the inner node. Any applier other than Applier ends
        // in NullPointerException after M().
        val hasValidApplier = composerImpl.applier is Applier<*>
        if (!hasValidApplier) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // When inserting, createNode builds a fresh node from ComposeUiNodes.Constructor.
        // Otherwise useNode reuses the node already there. The setters below run in both cases.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy: Function2<*, *, Unit> = node.ComposeUiNodes.SetMeasurePolicy
        // The setters run in the order measure policy, locals, key hash, modifier, and the row
        // node below repeats this order.
        Updater.set(setMeasurePolicy, rowMeasurePolicy, composer)
        val setLocals: Function2<*, *, Unit> = node.ComposeUiNodes.SetResolvedCompositionLocals
        Updater.set(setLocals, boxLocals, composer)
        val setKeyHash: Function2<*, *, Unit> = node.ComposeUiNodes.SetCompositeKeyHash
        // Updater.writeKeyHash runs only when inserting is set or rememberedValue() no longer equals the value captured before startReusableNode().
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            Updater.writeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier: Function2<*, *, Unit> = node.ComposeUiNodes.SetModifier
        Updater.set(setModifier, boxModifier, composer)
        val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
        // The inner row places its children from the start edge and centres them vertically. The
        // 48 is passed through unchanged.
        val horizontalMeasurePolicy: MeasurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
        // These are read again after the box node has started, not reused from boxKeyHash and
        // boxLocals.
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val rowModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
        if (!hasValidApplier) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(setMeasurePolicy, horizontalMeasurePolicy, composer)
        Updater.set(setLocals, rowLocals, composer)
        // The box rule applies here too: rowKeyHash is written on insert, or when
        // rememberedValue() differs from it.
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            Updater.writeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        Updater.set(setModifier, rowModifier, composer)
        // The icon vector is built once and cached
        var icon: ImageVector? = BuiltIcons.visibility
        if (icon == null) {
            // The default size is 24.dp by 24.dp over a 24 by 24 viewport, so the path coordinates
            // below lie between 0 and 24.
            val builder = ImageVector.Builder("Filled.Visibility", 24.dp, 24.dp, 24f, 24f)
            val fillType = DefaultFillType
            val fill = SolidColor(Color.Black)
            // First contour: from (12, 4.5) it curves to (1, 12), then by (+11, +7.5) to (12,
            // 19.5). It mirrors to (23, 12) and returns by (-11, -7.5) to the start, so the
            // outline spans x 1 to 23 and y 4.5 to 19.5.
            val path = PathBuilder().moveTo(12.0f, 4.5f)
            path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            path.close()
            // Second contour, a loop of radius 5 around (12, 12): from (12, 17) it passes (7, 12),
            // (12, 7) and (17, 12), then closes at (12, 17).
            path.moveTo(12.0f, 17.0f)
            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
            path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
            path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
            path.close()
            // Third contour, the same loop with radius 3: from (12, 9) it passes (9, 12), (12, 15)
            // and (15, 12).
            path.moveTo(12.0f, 9.0f)
            path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
            path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
            path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
            path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
            path.close()
            // All three contours go into one path with a solid black fill.
            builder.addPath(path.nodes, fill = fill)
            icon = builder.build()
            // Once the vector is stored here, later calls skip the whole builder block.
            BuiltIcons.visibility = icon
        }
        val colors = AppColors.INSTANCE
        val onSurfaceVariant = colors.onSurfaceVariant
        // v1_2.a gets the icon, a null second argument, a 16.dp size modifier and the
        // onSurfaceVariant colour.
        v1_2.a(icon, null, modifier.size(16.dp), onSurfaceVariant, composer, 3504, 0)
        Spacers.spacer(modifier.width(4.dp), composer)
        val fontSize = 13.sp
        // The text is 13.sp in onSurfaceVariant. The trailing integers are passed as given.
        a4.b("\u67e5\u770b", null, colors.onSurfaceVariant, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // There are two end(true) calls for the two startReusableNode() calls above. Dropping one leaves them
        // unmatched.
        composerImpl.end(true)
        // The ends close from the inside out: the first closes the row, which was started second,
        // and this one closes the box.
        composerImpl.end(true)
    }
}
