/*
 * Downloads the update package while copying each progress value into the caller's float state,
 * then reports success or failure through the other caller-owned states.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.update.UpdateChecker
import java.io.File

// Downloads the update package and starts its installation once it is available.
internal suspend fun downloadUpdate(
	info: UpdateChecker.UpdateInfo,
	context: Context,
	downloadProgress: MutableFloatState,
	downloading: MutableState<Boolean>,
	downloadedFile: MutableState<File?>,
	showVersionDialog: MutableState<Boolean>,
	downloadError: MutableState<String?>,
) {
	val url = info.downloadUrl
	val result = UpdateChecker.downloadApk(url) { progress -> downloadProgress.floatValue = progress }
	// The busy flag is cleared before the result is checked, so it ends up false on both success
	// and failure.
	downloading.value = false
	// Success requires both ok and a non-null file. A result with ok set but no file takes the
	// error branch, which stores result.error.
	if (result.ok && result.file != null) {
		downloadedFile.value = result.file
		UpdateChecker.installApk(context, result.file)
		showVersionDialog.value = false
	}
	else {
		downloadError.value = result.error
	}
}
