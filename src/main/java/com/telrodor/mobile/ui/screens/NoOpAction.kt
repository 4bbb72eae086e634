/*
 * Does nothing when invoked, for callers that require an action value.
 */
package com.telrodor.mobile.ui.screens

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
