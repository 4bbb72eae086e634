/*
 * Copy callback that accepts a string and does nothing with it.
 */
package com.telrodor.mobile.ui.screens

private object ChatBubbleNoopCopy : (String) -> Unit { override fun invoke(p1: String) {} }
