/*
 * Emits the card straight through Composer calls: an outer padded column holds a header row, an
 * inner list column of task rows and, with more than six tasks, a clickable toggle row. Each
 * layout node is built the same way: resolve a measure policy, key hash, locals and materialized
 * modifier, open it with startReusableNode, create or reuse it, push those properties, emit
 * children, then close it with end(true). The shared tasksExpanded state decides how many tasks
 * appear, whether the list scrolls and what the toggle shows. ToggleTasksExpanded flips that
 * state, and RetryTaskAction routes failed rows to vm.retryTask.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Sync
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BackupViewModel
import com.telrodor.mobile.ui.viewmodel.UploadTask
import layout.Columns
import layout.LayoutWeightElement
import layout.Rows
import material.ProgressIndicators
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

// Card body listing unfinished uploads: a status header, the task rows and an expand/collapse toggle.
internal class BackupScreenContent(
    private val unfinished: List<UploadTask>,
    private val activeCount: Int,
    private val failCount: Int,
    private val tasksExpanded: MutableState<*>,
    private val vm: BackupViewModel,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Only when changed masked with 81 equals 16 and skipping is true does it call skipToGroupEnd() and emit
     * nothing.
     */
    override fun invoke(composable: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 81) == 16) {
            val skipping = composer as Composer
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return
            }
        }
        // smallSize of 14 is used three ways: as the outer padding in dp, as the size of each
        // row's status icon and as the size of the toggle arrow.
        val modifier = Modifier
        val smallSize = 14f
        val paddedModifier = modifier.padding(smallSize.dp)
        val verticalArrangement = Arrangement.Top
        val startAlignment = Alignment.Start

        // The inner list column reuses this top arrangement and start alignment, so both columns
        // stack their children from the top-left.
        val columnMeasurePolicy = Columns.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 0)

        val composerImpl = composer as Composer
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnModifier = ModifierMaterializer.materialize(paddedModifier, composer)
        val nodeFactory = ComposeUiNodes.Constructor
        // The applier check is computed once here and repeated before each startReusableNode,
        // because every node in this call uses the same composer.
        val hasApplier = composerImpl.applier is Applier<*>
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        // startReusableNode must come before createNode or useNode. On first composition the
        // composer is inserting and builds a fresh node from nodeFactory; on later passes it
        // reuses the existing node, and only the Updater.set calls below can change it. The
        // matching end(true) is the last call of the method.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
        Updater.set(setMeasurePolicy, columnMeasurePolicy, composer)
        val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
        Updater.set(setLocals, columnLocals, composer)
        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // The key hash is written only when inserting or when it differs from the remembered
        // value, so a recomposition where nothing changed skips that write.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            Updater.writeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNodes.SetModifier
        Updater.set(setModifier, columnModifier, composer)

        // Header row: spinner or error icon followed by the summary text
        val centerVertically = Alignment.CenterVertically
        // The header row centers the spinner or icon, the spacer and the summary text vertically.
        val headerMeasurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
        val headerKeyHash = composerImpl.compoundKeyHash
        val headerLocals = composerImpl.currentCompositionLocalMap
        val headerModifier = ModifierMaterializer.materialize(modifier, composer)
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(setMeasurePolicy, headerMeasurePolicy, composer)
        Updater.set(setLocals, headerLocals, composer)
        if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
            Updater.writeKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
        }
        Updater.set(setModifier, headerModifier, composer)
        // Each branch has its own startReplaceGroup key and a matching end(false), so the spinner and error icon
        // never share a group.
        if (activeCount > 0) {
            composerImpl.startReplaceGroup(-811899140)
            // A 16dp spinner in the primary color is shown while any upload is still active.
            ProgressIndicators.circular(modifier.size(16.dp), AppColors.primary, 2f, 0L, 0, composer, 438, 24)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-811725850)
            val errorIcon = Icons.Filled.Error
            val errorColor = AppColors.error
            v1_2.a(errorIcon, null, modifier.size(18.dp), errorColor, composer, 3504, 0)
            composerImpl.end(false)
        }
        // The 10dp gap separates the header icon from its text and, further down, the header from
        // the task list.
        val gap = 10f
        layout.Spacers.spacer(modifier.width(gap.dp), composer)
        // activeCount alone picks the message. For example, activeCount 3 gives 正在上传（剩余 3 个）. With
        // activeCount 0 and failCount 2, the finished message reports 2 failures. With both at 0,
        // the finished wording still appears, reporting 0.
        val headerText = if (activeCount > 0) {
            "正在上传（剩余 " + activeCount + " 个）"
        } else {
            "传输结束：" + failCount + " 个失败，可点击重试或到传输记录查看"
        }
        val headerFontSize = 13.sp
        a4.b(headerText, null, AppColors.onSurface, headerFontSize, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
        // This closes the header row node; the outer column stays open for the spacer, the list
        // and the toggle.
        composerImpl.end(true)
        layout.Spacers.spacer(modifier.height(gap.dp), composer)

        // Only the first six tasks are shown until the list is expanded
        val shownTasks = if (backupScreenGetTasksExpanded(tasksExpanded)) {
            unfinished
        } else {
            unfinished.take(6)
        }

        // This replace group wraps the conditional rememberScrollState call. The remembered scroll
        // state therefore sits in its own group, and switching between the scrolling and plain
        // modifiers does not shift the slots of values remembered later.
        composerImpl.startReplaceGroup(1119776699)
        // The list scrolls, capped at 260dp high, only when it is expanded and shows more than 8
        // tasks. So 9 expanded tasks scroll, while 7 or 8 expanded tasks just make the column
        // taller.
        val listModifier: Modifier = if (backupScreenGetTasksExpanded(tasksExpanded) && shownTasks.size > 8) {
            foundation.Scrolls.verticalScroll(modifier.heightIn(max = 260.dp), foundation.Scrolls.rememberScrollState(composer))
        } else {
            modifier
        }
        composerImpl.end(false)

        val listMeasurePolicy = Columns.columnMeasurePolicy(verticalArrangement, startAlignment, composer, 0)
        val listKeyHash = composerImpl.compoundKeyHash
        val listLocals = composerImpl.currentCompositionLocalMap
        val listMaterialized = ModifierMaterializer.materialize(listModifier, composer)
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(setMeasurePolicy, listMeasurePolicy, composer)
        Updater.set(setLocals, listLocals, composer)
        if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
            Updater.writeKeyHash(listKeyHash, composerImpl, listKeyHash, setKeyHash)
        }
        Updater.set(setModifier, listMaterialized, composer)

        // One replace group wraps the whole loop so the number of rows can change between passes.
        // Each iteration adds a row node followed by a progress group.
        composerImpl.startReplaceGroup(943684249)
        for (task in shownTasks) {
            // The same fillMaxWidth modifier serves the row and the progress bar under it, so both
            // span the list's width.
            val fillMaxWidth = Modifier.fillMaxWidth()
            val rowPadding = fillMaxWidth.padding(vertical = 5.dp)

            val rowMeasurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)

            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowModifier = ModifierMaterializer.materialize(rowPadding, composer)
            val rowNodeFactory = ComposeUiNodes.Constructor
            if (!hasApplier) {
                Updater.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(rowNodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(ComposeUiNodes.SetMeasurePolicy, rowMeasurePolicy, composer)
            Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, rowLocals, composer)
            val rowSetKeyHash = ComposeUiNodes.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                Updater.writeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
            }
            Updater.set(ComposeUiNodes.SetModifier, rowModifier, composer)

            // Status 1 is uploading, 3 is failed, anything else is queued
            val status = task.status
            val statusIcon = if (status != 1) {
                if (status != 3) Icons.Filled.Schedule else Icons.Filled.Error
            } else {
                Icons.Filled.Sync
            }
            // Only failed tasks get the red color; uploading and queued tasks share the primary
            // color.
            val statusColor = if (task.status == 3) AppColors.error else AppColors.primary

            v1_2.a(statusIcon, null, modifier.size(smallSize.dp), statusColor, composer, 432, 0)

            // The 14dp icon plus this 8dp spacer make the 22dp indent that the progress bar and
            // the toggle reuse, so they line up under the task name.
            layout.Spacers.spacer(modifier.width(8.dp), composer)

            val name = task.name
            val nameFontSize = 12.sp
            val onSurface = AppColors.onSurface
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Wrapped in LayoutWeightElement with weight 1.0 and fill set to true, the name takes
            // the row width left over by the icon, the spacer and the status label.
            a4.b(name, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), onSurface, nameFontSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3456, 3120, 120816)

            // The trailing label follows the same status split as the icon. Each branch has its
            // own replace group, so a status change swaps whole groups instead of mixing their
            // slots.
            val currentStatus = task.status
            if (currentStatus != 1) {
                if (currentStatus != 3) {
                    composerImpl.startReplaceGroup(-305430518)
                    val queuedFontSize = 11.sp
                    a4.b("排队中", null, AppColors.textTertiary, queuedFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-305845484)
                    val retryFontSize = 11.sp
                    val errorColor = AppColors.error
                    // Only the failed label is clickable. A tap invokes RetryTaskAction, which
                    // calls vm.retryTask with this task's id.
                    val retryModifier = modifier.clickable(onClick = RetryTaskAction(vm, task))
                    a4.b("失败·重试", retryModifier, errorColor, retryFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131056)
                    composerImpl.end(false)
                }
            } else {
                composerImpl.startReplaceGroup(-305563663)
                // Progress is scaled by 100 and truncated by toInt, so 0.456 shows 45% and 0.999
                // shows 99%, not 100%.
                val percentText = (task.progress * 100).toInt().toString() + "%"
                val percentFontSize = 11.sp
                a4.b(percentText, null, AppColors.primary, percentFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                composerImpl.end(false)
            }

            // This ends the task's row node. The progress bar below is a sibling in the list
            // column, not a child of the row.
            composerImpl.end(true)

            // A replace group wraps the bar so it can appear or vanish when the task's status
            // changes, without disturbing the groups of the next row.
            composerImpl.startReplaceGroup(943750869)
            if (task.status == 1) {
                // The bar is 4dp tall with rounded 2dp corners and keeps the full width minus a
                // 22dp start indent. TaskProgress passes task.progress to the indicator as a
                // function rather than as a fixed value.
                val progressModifier = fillMaxWidth.height(4.dp).padding(start = 22.dp).clip(RoundedCornerShape(2.dp))
                ProgressIndicators.linear(TaskProgress(task), progressModifier, AppColors.primary, AppColors.outlineLight, 0, 0.0f, null, composer, 3456)
            }
            composerImpl.end(false)
        }
        // These lines close the loop's replace group and then the list column node.
        composerImpl.end(false)
        composerImpl.end(true)

        composerImpl.startReplaceGroup(1119871383)
        // The toggle exists only when more than six tasks are unfinished, matching the take(6) cut
        // above. With exactly 6 tasks nothing is hidden, so no toggle is drawn.
        if (unfinished.size > 6) {
            val space = 6f
            // The outer 22dp start padding lines the toggle up with the task names. Clipping to
            // 8dp corners before clickable keeps the touch feedback inside the rounded shape.
            val toggleShape = modifier.padding(start = 22.dp, top = space.dp).clip(RoundedCornerShape(8.dp))

            composerImpl.startReplaceGroup(1119879840)
            // Built once, when rememberedValue() returns Composer.Empty, and kept through updateRememberedValue. Later passes reuse it with
            // its first tasksExpanded holder.
            var remembered = composerImpl.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = ToggleTasksExpanded(tasksExpanded)
                composerImpl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onToggle = remembered as () -> Unit
            composerImpl.end(false)

            // Padding added after clickable lies inside the clickable area, so the 6dp by 2dp
            // inset enlarges the tap target around the text and the arrow.
            val toggleModifier = toggleShape.clickable(onClick = onToggle).padding(horizontal = space.dp, vertical = 2.dp)

            val toggleMeasurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val toggleKeyHash = composerImpl.compoundKeyHash
            val toggleLocals = composerImpl.currentCompositionLocalMap
            val toggleMaterialized = ModifierMaterializer.materialize(toggleModifier, composer)
            val toggleNodeFactory = ComposeUiNodes.Constructor
            if (!hasApplier) {
                Updater.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(toggleNodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(ComposeUiNodes.SetMeasurePolicy, toggleMeasurePolicy, composer)
            Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, toggleLocals, composer)
            val toggleSetKeyHash = ComposeUiNodes.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != toggleKeyHash) {
                Updater.writeKeyHash(toggleKeyHash, composerImpl, toggleKeyHash, toggleSetKeyHash)
            }
            Updater.set(ComposeUiNodes.SetModifier, toggleMaterialized, composer)

            // For example, the collapsed state with 9 tasks reads 展开全部 9 个任务, and once expanded it
            // reads 收起.
            val toggleText = if (backupScreenGetTasksExpanded(tasksExpanded)) {
                "收起"
            } else {
                "展开全部 " + unfinished.size + " 个任务"
            }
            val fontSize5 = 11.sp

            a4.b(toggleText, null, AppColors.primary, fontSize5, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)

            // The arrow points up when the list is expanded and down when it is collapsed,
            // matching the text.
            val toggleIcon = if (backupScreenGetTasksExpanded(tasksExpanded)) {
                Icons.Filled.KeyboardArrowUp
            } else {
                Icons.Filled.KeyboardArrowDown
            }
            val iconColor = AppColors.primary

            v1_2.a(toggleIcon, null, modifier.size(smallSize.dp), iconColor, composer, 3504, 0)
            composerImpl.end(true)
        }
        // end(false) closes the group opened before the size check, and the final end(true) closes
        // the outer column node opened at the start. Every start above must be matched in reverse
        // order.
        composerImpl.end(false)
        composerImpl.end(true)
    }
}
