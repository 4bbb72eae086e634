/*
 * Callback that, when invoked, forwards straight to the browse view model's goBack.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

internal class GoBackAction(private val vm: BrowseViewModel) : () -> Unit {
    override fun invoke() {
        vm.goBack()
    }
}
