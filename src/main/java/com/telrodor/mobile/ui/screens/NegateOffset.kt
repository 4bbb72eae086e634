/*
 * Returns its argument negated, so an offset of 8 becomes -8.
 */
package com.telrodor.mobile.ui.screens

internal object NegateOffset : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
