package com.telrodor.mobile.ui.screens

import android.net.Uri

/**
 * path defaults to empty, so uri is the only file reference every instance has.
 */
data class PickedFile(
    val uri: Uri,
    val name: String,
    val size: Long,
    val path: String = ""
)
