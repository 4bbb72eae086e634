package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.update.UpdateChecker

// Runs the update check and reports the outcome through the given states.
internal suspend fun checkForUpdate(
	checking: MutableState<Boolean>,
	updateInfo: MutableState<UpdateChecker.UpdateInfo?>,
	noUpdate: MutableState<Boolean>,
) {
	// The current version is passed as a literal and must be kept in step with the app version.
	val info = UpdateChecker.checkUpdate("1.3.4")
	checking.value = false
	// A null result counts as no update, so exactly one outcome state is set.
	if (info != null) updateInfo.value = info
	else noUpdate.value = true
}
