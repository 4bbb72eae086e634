/*
 * Turns five shared IntRef counters into the delete summary and clears deleting; the counts are
 * read when invoke runs, not when the update is built.
 */
package com.telrodor.mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

internal class DeleteResultUpdate(
    private val ok: Ref.IntRef,
    private val gone: Ref.IntRef,
    private val already: Ref.IntRef,
    private val skip: Ref.IntRef,
    private val fail: Ref.IntRef,
) : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState): BackupUiState {
        val msg =
            buildString {
                if (ok.element > 0) {
                    append("成功删除 ${ok.element} 个")
                }
                if (gone.element > 0) {
                    // Here ok.element > 0 is the same test as isNotEmpty(), because only the ok
                    // part can come before this one.
                    append(
                        if (ok.element > 0) {
                            "，"
                        } else {
                            ""
                        },
                    )
                    append("${gone.element} 个源文件已不存在（已标记删除）")
                }
                if (already.element > 0) {
                    append(if (isNotEmpty()) "，" else "")
                    append("${already.element} 个此前已删除")
                }
                if (skip.element > 0) {
                    append(if (isNotEmpty()) "，" else "")
                    append("${skip.element} 个记录无源文件位置（仅PC端有备份）")
                }
                if (fail.element > 0) {
                    append(if (isNotEmpty()) "，" else "")
                    append("${fail.element} 个删除失败（系统限制，请到系统文件管理器手动删除）")
                }
                // The fallback fires only when all five counts are exactly zero.
                if (ok.element == 0 && gone.element == 0 && already.element == 0 && skip.element == 0 && fail.element == 0) {
                    append("没有可删除的文件")
                }
            }
        return it.copy(deleting = false, deleteMsg = msg)
    }
}
