/*
 * Builds a click handler that pops the navigation back stack once.
 */
package com.telrodor.mobile.ui.screens

import androidx.navigation.NavController

internal fun navigateBackAction(navController: NavController): () -> Unit = {
    navController.popBackStack()
}
