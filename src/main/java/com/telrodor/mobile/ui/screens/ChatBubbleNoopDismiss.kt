/*
 * Dismiss callback that does nothing when invoked; it is a single shared instance.
 */
package com.telrodor.mobile.ui.screens

private object ChatBubbleNoopDismiss : () -> Unit { override fun invoke() {} }
