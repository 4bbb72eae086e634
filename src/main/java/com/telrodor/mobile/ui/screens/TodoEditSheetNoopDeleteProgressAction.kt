/*
 * Ignores both arguments and returns Unit, so that callback does nothing.
 */
package com.telrodor.mobile.ui.screens

/**
 * 空操作：(Long, String) 参数动作占位。
 */
internal object TodoEditSheetNoopDeleteProgressAction : (Long, String) -> Unit {
    override fun invoke(p1: Long, p2: String) {}
}
