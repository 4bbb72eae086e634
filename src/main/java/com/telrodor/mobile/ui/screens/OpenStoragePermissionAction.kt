package com.telrodor.mobile.ui.screens

import android.content.Intent
import android.net.Uri

/**
 * Dismisses the permission dialog and either invokes [permissionLauncher]
 * (pre-R devices) or opens the system's "Allow access to manage all files"
 * settings page (Android 11+). Falls back to the general all-files-access
 * settings page if that fails.
 */
internal class OpenStoragePermissionAction(
        private val ctx: android.content.Context,
        private val permissionLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>>,
        private val showPermDialog: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The dialog is hidden first, so it closes even if no settings page opens.
        showPermDialog.value = false
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Jump to "Allow access to manage all files" page
            try {
                // The per-app settings page can be missing on some devices. Starting it then
                // throws, and the general all-files list is tried instead.
                val intent = Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:${ctx.packageName}")
                ctx.startActivity(intent)
            } catch (e: Exception) {
                try {
                    // If this also fails, the error is dropped and the user stays on the current
                    // screen.
                    ctx.startActivity(Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                } catch (ignored: Exception) {}
            }
        } else {
            // Before Android 11 the request goes through the runtime permission launcher. The
            // result arrives in that launcher's callback.
            permissionLauncher.launch(
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }
}
