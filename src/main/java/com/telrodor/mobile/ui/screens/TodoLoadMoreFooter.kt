/*
 * Emits one layout node that uses a Boxes measure policy with Alignment.Center. Inside that node
 * it calls a4.b with a string holding shown.size and mainList.size, the onSurfaceVariant color and
 * 12.sp. The node steps follow a fixed order: applier check, startReusableNode, create or reuse,
 * the four setters, the child content, then end(true).
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import layout.Boxes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

internal class TodoLoadMoreFooter(
    private val shown: List<Todo>,
    private val mainList: List<Todo>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // The footer skips only when $changed has bit 0x2 set and bits 0x8 and 0x1 clear, and the
        // composer is skipping.
        if ((`$changed` and 0xb) == 0x2) {
            val composer = `$composer` as Composer
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val alignment = Alignment.Center
        val modifier = Modifier
        val measurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composer = `$composer` as Composer
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        // The plain Modifier is materialized against this composer before the node is opened, and
        // it is written last among the setters.
        val materializedModifier = ModifierMaterializer.materialize(modifier, `$composer`)
        val nodeFactory = node.ComposeUiNodes.Constructor
        // Calls Updater.invalidApplier() whenever composer.a is not an Applier, before any node work begins.
        if (composer.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        composer.startReusableNode()
        // Chooses between createNode(nodeFactory) and useNode() on composer.inserting. Both branches must run before the
        // setters below.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // Updater.set is called for the measure policy and the composition locals on every pass,
        // not only when the node is first created.
        Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, `$composer`)
        Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, localMap, `$composer`)
        val setCompositeKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
        // The key hash is set only when composer.inserting is true or the stored hash differs from
        // compositeKeyHash.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            Updater.writeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(node.ComposeUiNodes.SetModifier, materializedModifier, `$composer`)
        // The string carries the shown count over mainList.size, so 40 shown out of 90 puts 40/90
        // in the text.
        a4.b(
            "加载更多（已显示 ${shown.size}/${mainList.size}）",
            null,
            AppColors.onSurfaceVariant,
            12.sp,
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
            `$composer`,
            3456,
            0,
            131058
        )
        // Closes the node that was opened by startReusableNode() above.
        composer.end(true)
    }
}
