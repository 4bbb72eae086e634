/*
 * Ignores its String argument and returns Unit, so nothing happens.
 */
package com.telrodor.mobile.ui.screens

/**
 * 空操作：String 参数动作占位。
 */
internal object TodoEditSheetNoopStringAction : (String) -> Unit {
    override fun invoke(s: String) {}
}
