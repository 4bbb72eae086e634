/*
 * Ignores all three arguments and returns Unit, making the callback do nothing.
 */
package com.telrodor.mobile.ui.screens

/**
 * 空操作：(Long, String, String) 参数动作占位。
 */
internal object TodoEditSheetNoopEditProgressAction : (Long, String, String) -> Unit {
    override fun invoke(p1: Long, p2: String, p3: String) {}
}
