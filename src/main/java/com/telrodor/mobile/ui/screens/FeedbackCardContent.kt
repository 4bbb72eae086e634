/*
 * Builds a feedback card by driving the composer directly. An outer column node holds the first
 * a4.b call, a 10-unit spacer and a rounded card. The card is a row node holding an icon, a spacer
 * and an inner column with two more a4.b calls. Every node follows the same sequence: capture the
 * key hash and locals, materialize its modifier, open a reusable node, then write policy, locals,
 * hash and modifier before any children. Nodes nest by call order, so the three end(true) calls at
 * the bottom close them in reverse.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forum
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Columns
import layout.Rows
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

internal object FeedbackCardContent : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Builds three nested nodes: an outer one from Columns.columnMeasurePolicy, a card row from Rows.rowMeasurePolicy inside it, and a
     * text column from Columns.columnMeasurePolicy inside the row. Each child lands in whichever node was opened last
     * and not yet closed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Flags of 2 or 6 both give 2 here, while 3 gives 3 and always rebuilds all three nodes.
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
        val keyHash = composerImpl.compoundKeyHash
        val localScope = composerImpl.currentCompositionLocalMap
        val modifierMaterialized = ModifierMaterializer.materialize(modifier, composer)

        val factory = ComposeUiNodes.Constructor
        // Read once here and reused before each of the three startReusableNode() calls below,
        // instead of being read again for each node.
        val validApplier = composerImpl.applier is Applier
        if (!validApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }

        // The factory and these setters are shared by all three nodes. Each node writes
        // measure policy, locals, hash and modifier in that same order.
        val setMeasurePolicy: Function2<*, *, Unit> = ComposeUiNodes.SetMeasurePolicy
        Updater.set(setMeasurePolicy, measurePolicy, composer)
        val setCompositionLocals: Function2<*, *, Unit> = ComposeUiNodes.SetResolvedCompositionLocals
        Updater.set(setCompositionLocals, localScope, composer)

        val hashSetter: Function2<*, *, Unit> = ComposeUiNodes.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerImpl, keyHash, hashSetter)
        }

        val setModifier: Function2<*, *, Unit> = ComposeUiNodes.SetModifier
        Updater.set(setModifier, modifierMaterialized, composer)

        val fontSize = 13.sp

        // colors is fetched once and supplies every color in this card: onSurfaceVariant,
        // surfaceVariant, docAccent, onSurface and textTertiary.
        val colors = AppColors.INSTANCE

        a4.b(
            "你的每一条反馈都会被认真对待，帮助我们做得更好。",
            null,
            colors.onSurfaceVariant,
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
            composer,
            3462,
            0,
            131058
        )

        // 10f serves twice: as the gap above the card through height, and as the gap between the
        // icon and the text column through width.
        val spacerHeight = 10f

        layout.Spacers.spacer(modifier.height(spacerHeight.dp), composer)

        // clip comes before background, so the surfaceVariant fill is cut to the 12-unit rounded
        // corners. padding comes last, so the fill also covers the padded area and the row's
        // children sit 12 units inside it.
        val fillElement: Modifier = Modifier.fillMaxWidth()
        // The same 12f goes to RoundedCornerShape and to the outer padding call, so editing it changes both.
        val cardPadding = 12f

        val cardModifier = fillElement
            .clip(RoundedCornerShape(cardPadding.dp))
            .background(colors.surfaceVariant, RectangleShape)
            .padding(cardPadding.dp)

        val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = Rows.rowMeasurePolicy(
            Arrangement.Start,
            rowAlignment,
            composer,
            48
        )
        // The hash and locals are read again here, inside the open outer node, rather than reusing
        // keyHash and localScope, because the row is composed at a different point.
        val keyHash2 = composerImpl.compoundKeyHash
        val localScope2 = composerImpl.currentCompositionLocalMap
        val cardModifierMaterialized = ModifierMaterializer.materialize(cardModifier, composer)

        if (!validApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }

        Updater.set(setMeasurePolicy, rowPolicy, composer)
        Updater.set(setCompositionLocals, localScope2, composer)
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash2) {
            Updater.writeKeyHash(keyHash2, composerImpl, keyHash2, hashSetter)
        }

        Updater.set(setModifier, cardModifierMaterialized, composer)

        // The icon gets a null second argument and a 20-unit size modifier. As the row's first
        // child under Arrangement.Start, it sits at the leftmost position.
        v1_2.a(
            Icons.Filled.Forum,
            null,
            modifier.size(20.dp),
            colors.docAccent,
            composer,
            3504,
            0
        )

        layout.Spacers.spacer(modifier.width(spacerHeight.dp), composer)

        // The inner column uses the same Top/Start policy as the outer one. With the plain
        // modifier, it is sized by its two a4.b children instead of filling the row.
        val measurePolicy2: MeasurePolicy = Columns.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start,
            composer,
            0
        )

        // keyHash3 and localScope3 are read inside the open row, after the icon and spacer,
        // instead of reusing the row's values.
        val keyHash3 = composerImpl.compoundKeyHash
        val localScope3 = composerImpl.currentCompositionLocalMap
        val textModifierMaterialized = ModifierMaterializer.materialize(modifier, composer)
        if (!validApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }

        Updater.set(setMeasurePolicy, measurePolicy2, composer)
        Updater.set(setCompositionLocals, localScope3, composer)
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash3) {
            Updater.writeKeyHash(keyHash3, composerImpl, keyHash3, hashSetter)
        }

        Updater.set(setModifier, textModifierMaterialized, composer)

        val fontSize2 = 14.sp

        // The title call uses 14.sp with FontWeight.Medium in onSurface. It carries the
        // 200070/131026 pair that the label calls in the button files use, and those calls pass a
        // weight too.
        a4.b(
            "云帆反馈中心",
            null,
            colors.onSurface,
            fontSize2,
            null,
            FontWeight.Medium,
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
            composer,
            200070,
            0,
            131026
        )

        val fontSize3 = 11.sp

        // The address call uses 11.sp in textTertiary with no weight. It takes the 3462/131058
        // pair, matching the other calls in these files that pass no weight.
        a4.b(
            "www.assistant.example/feedback",
            null,
            colors.textTertiary,
            fontSize3,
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
            composer,
            3462,
            0,
            131058
        )

        // Three closes match the three startReusableNode() calls, innermost first: the column, then the row, then
        // the outer node. Adding or removing a node means adding or removing one of these.
        composerImpl.end(true)
        composerImpl.end(true)
        composerImpl.end(true)
    }

}
