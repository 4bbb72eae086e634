/*
 * Wraps the status-click callback; invoking it simply forwards to onStatusClick.
 */
package com.telrodor.mobile.ui.screens

/**
 * 代办卡片状态点击动作。
 */
internal class TodoCardStatusAction(
    private val onStatusClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onStatusClick()
}
