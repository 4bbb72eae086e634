/*
 * Wraps the confirm callback; invoking it just calls onConfirm once.
 */
package com.telrodor.mobile.ui.screens

/**
 * 待办编辑底部弹窗：确认按钮动作
 */
internal class TodoEditSheetConfirmAction(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() = onConfirm()
}
