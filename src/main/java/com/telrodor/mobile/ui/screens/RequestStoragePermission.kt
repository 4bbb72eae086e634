/*
 * Asks for storage access. On Android 11 (API R) and later it sends the user to the
 * storage-management settings screen. Earlier versions request the read and write external storage
 * permissions through the launcher, whose result goes to the callback it was registered with.
 */
package com.telrodor.mobile.ui.screens

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher

internal class RequestStoragePermission(
    val ctx: Context,
    val permissionLauncher: ActivityResultLauncher<Array<String>>
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openManageStorageSettings(ctx)
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }
}
