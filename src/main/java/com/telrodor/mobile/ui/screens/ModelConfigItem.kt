/*
 * Draws one row of the model-configuration list for the lazy list item at index, emitting its
 * nodes directly through the Composer. An outer row holds a weighted column, and that column holds
 * an inner row. Each of these is opened with startReusableNode and closed with end(true), and all
 * of them sit inside one replace group that closes with end(false). Taps go to small action
 * classes. Selection calls the view model, edit writes the shared editing and showForm states, and
 * delete writes deleteConfirm through a remembered ConfirmDeleteAction. Every start call must stay
 * paired with its end, in the same nesting order.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatViewModel
import kotlin.jvm.internal.Lambda
import layout.Columns
import layout.LayoutWeightElement
import layout.Rows
import material.Buttons
import material.RadioButtons
import node.ComposeUiNodes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

/**
 * List row for one model configuration: selection control, name with source badge,
 * model and endpoint, and the edit (local configs only) and delete buttons.
 */
class ModelConfigItem(private val items: List<*>, private val vm: ChatViewModel, private val dismissOnSelect: Boolean, private val onDismiss: Function0<Unit>, private val editing: MutableState<*>, private val showForm: MutableState<*>, private val deleteConfirm: MutableState<*>) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The lazy list calls this once per index. The changed flags from the caller are combined with
     * this call's own change checks before deciding whether to skip.
     */
    override fun invoke(it: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val context = (composer as Composer)
        // Skip when neither the item scope nor the index changed
        var config = changed
        // With changed = 0, the scope check adds 4 if the scope changed and 2 if not. The index
        // check then adds 32 or 16 the same way, so an unchanged scope and index give 2|16 = 18.
        if ((changed and 6) == 0) {
            config = config or (if (context.changed(it)) 4 else 2)
        }
        if ((config and 48) == 0) {
            config = config or (if (context.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked value is 146 and the composer allows skipping.
        // For example, changed = 128 with scope and index unchanged gives 128|2|16 = 146. A
        // changed scope sets 4 instead of 2, which breaks the match.
        if ((config and 147) == 146) {
            if (context.skipping) {
                context.skipToGroupEnd()
                return
            }
        }
        // Throws if index is outside items or if the element is not a ModelConfig.
        val config2 = items[index] as ModelConfig
        // This group is closed by the final end(false), which comes after the trailing 6dp spacer.
        context.startReplaceGroup(-213954317)
        val it2 = Modifier.fillMaxWidth()
        // Clip comes before background so the fill gets rounded corners, and padding comes last so
        // the whole padded area is clickable. A selected config uses primaryLight; an unselected
        // one uses surfaceVariant at half alpha.
        val modifier = it2.clip(RoundedCornerShape(12.dp)).background(if (config2.selected) AppColors.primaryLight else AppColors.surfaceVariant.copy(alpha = 0.5f), RectangleShape).clickable(onClick = SelectConfigOnClick(vm, config2, dismissOnSelect, onDismiss)).padding(horizontal = 12.dp, vertical = 10.dp)
        val alignment = Alignment.CenterVertically
        val vertical = Arrangement.Start
        val rowMeasurePolicy = Rows.rowMeasurePolicy(vertical, alignment, context, 48)
        val key = context.compoundKeyHash
        val localMap = context.currentCompositionLocalMap
        val modifier2 = ModifierMaterializer.materialize(modifier, context)
        val constructor = ComposeUiNodes.Constructor
        // Emitting a node needs an Applier. Without one, invalidApplier is called and composition
        // stops with the exception.
        if (context.applier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Outer row node: created on first insertion, reused on recomposition, and closed by the
        // end(true) after the delete button.
        context.startReusableNode()
        if (context.inserting) {
            context.createNode(constructor)
        } else {
            context.useNode()
        }
        Updater.set(ComposeUiNodes.SetMeasurePolicy, rowMeasurePolicy, context)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, localMap, context)
        val setCompositeKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // The key hash is written only on insertion or when the remembered value differs from key.
        if (context.inserting || context.rememberedValue() != key) {
            Updater.writeKeyHash(key, context, key, setCompositeKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, modifier2, context)
        // Checking the radio button and clicking the row both select this config. Each uses its
        // own action class, but the two classes run identical steps.
        RadioButtons.radioButton(config2.selected, SelectConfigOnCheck(vm, config2, dismissOnSelect, onDismiss), null, false, null, null, context, 0)
        if (1.0f <= 0.0f) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
        }
        // The column gets weight 1 with fill, so it takes the row width left beside the radio
        // button and the icon buttons.
        val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val columnMeasurePolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignment.Start, context, 0)
        val key2 = context.compoundKeyHash
        val localMap2 = context.currentCompositionLocalMap
        val modifier3 = ModifierMaterializer.materialize(weightElement, context)
        if (context.applier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Column node holding the inner row and the model and endpoint lines. It is closed by the
        // end(true) after the endpoint line.
        context.startReusableNode()
        if (context.inserting) {
            context.createNode(constructor)
        } else {
            context.useNode()
        }
        Updater.set(ComposeUiNodes.SetMeasurePolicy, columnMeasurePolicy, context)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, localMap2, context)
        if (context.inserting || context.rememberedValue() != key2) {
            Updater.writeKeyHash(key2, context, key2, setCompositeKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, modifier3, context)
        // The bare Modifier serves as the base for the inner row and for the later spacer and
        // button sizes.
        val modifier4 = Modifier
        val rowMeasurePolicy2 = Rows.rowMeasurePolicy(vertical, alignment, context, 48)
        val key3 = context.compoundKeyHash
        val localMap3 = context.currentCompositionLocalMap
        val modifier5 = ModifierMaterializer.materialize(modifier4, context)
        if (context.applier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Inner row holding the name, a 6dp spacer and the source badge. It is closed by the next
        // end(true).
        context.startReusableNode()
        if (context.inserting) {
            context.createNode(constructor)
        } else {
            context.useNode()
        }
        Updater.set(ComposeUiNodes.SetMeasurePolicy, rowMeasurePolicy2, context)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, localMap3, context)
        if (context.inserting || context.rememberedValue() != key3) {
            Updater.writeKeyHash(key3, context, key3, setCompositeKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, modifier5, context)
        a4.b(config2.name, null, AppColors.onSurface, 14.sp, null, FontWeight.Medium, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, context, 200064, 3120, 120786)
        layout.Spacers.spacer(modifier4.width(6.dp), context)
        // The badge label depends on source. "builtin" and "pc" each get their own label, and any
        // other value, including "local", gets the third label.
        a4.b((if (config2.source == "builtin") "官方" else if (config2.source == "pc") "电脑同步" else "本机"), modifier4.background(AppColors.primaryLighter, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp, vertical = 1.dp), AppColors.primary, 9.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, context, 3456, 0, 131056)
        context.end(true)
        a4.b(config2.model, null, AppColors.textTertiary, 11.sp, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, context, 3456, 3120, 120818)
        // Builtin configs show a fixed description instead of apiUrl, so their endpoint never
        // appears in this row.
        a4.b((if (config2.source == "builtin") "由电脑端统一提供服务，自动故障转移" else config2.apiUrl), null, AppColors.textTertiary, 10.sp, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, context, 3456, 3120, 120818)
        context.end(true)
        context.startReplaceGroup(-1325594823)
        // Edit appears only when source is exactly "local". An unknown source shows the local
        // badge but no edit button. The startReplaceGroup/end pair stays balanced either way.
        if (config2.source == "local") {
            Buttons.iconButton(EditConfigAction(config2, vm, editing, showForm), modifier4.size(32.dp), false, null, null, ComposableSingletonsModelConfigSheet.lambda_2, context, 196656, 28)
        }
        context.end(false)
        context.startReplaceGroup(-1325581608)
        // The delete action is remembered and rebuilt only on the first composition or when config
        // changes. The select and edit actions, by contrast, are rebuilt on every recomposition.
        val configChanged = context.changed(config2)
        var onDelete = context.rememberedValue()
        if (configChanged || onDelete === Composer.Empty) {
            onDelete = ConfirmDeleteAction(config2, deleteConfirm)
            context.updateRememberedValue(onDelete)
        }
        context.end(false)
        // Delete is offered for every source, builtin included. It only writes deleteConfirm; it
        // does not remove the config itself.
        Buttons.iconButton(onDelete as Function0<Unit>, modifier4.size(32.dp), false, null, null, ComposableSingletonsModelConfigSheet.lambda_3, context, 196656, 28)
        context.end(true)
        // This spacer follows the outer row inside the item, adding a 6dp gap below each entry.
        layout.Spacers.spacer(modifier4.height(6.dp), context)
        context.end(false)
    }
}
