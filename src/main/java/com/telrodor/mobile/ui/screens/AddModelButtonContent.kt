package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Spacers
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

internal object AddModelButtonContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Returns without drawing only when changed masked with 0xB equals 2 and skipping is true. For
        // example, changed = 6 qualifies because 6 and 0xB is 2, but changed = 3 does not.
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Horizontally padded row: icon, spacer and label centered vertically
        val buttonModifier = Modifier.padding(horizontal = 12.dp)
        val measurePolicy = layout.Rows.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val composer2 = composer as Composer
        // keyHash is captured before any child starts, and the later rememberedValue() check compares against
        // it.
        val keyHash = composer2.compoundKeyHash
        val localMap = composer2.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(buttonModifier, composer)
        val constructor = ComposeUiNodes.Constructor
        if (composer2.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        composer2.startReusableNode()
        if (composer2.inserting) {
            composer2.createNode(constructor)
        } else {
            composer2.useNode()
        }
        Updater.set(ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, localMap, composer)
        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
        if (composer2.inserting || composer2.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composer2, keyHash, setKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, materializedModifier, composer)
        val icon = Icons.Filled.Add
        val colors = AppColors.INSTANCE
        v1_2.a(icon, null, Modifier.size(14.dp), colors.primary, composer, 3504, 0)
        Spacers.spacer(Modifier.width(3.dp), composer)
        val fontSize = 12.sp
        a4.b(
            "添加模型", null, colors.primary, fontSize, null, FontWeight.Medium, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 200070, 0, 131026
        )
        // Must stay after the icon and label calls so they sit between startReusableNode() and this call.
        composer2.end(true)
    }
}
