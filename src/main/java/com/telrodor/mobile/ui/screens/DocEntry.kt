/*
 * Bundles one file or directory with its Uri, name, size, modification value and optional size
 * text.
 */
package com.telrodor.mobile.ui.screens

import android.net.Uri
import java.io.File

data class DocEntry(
    val file: File,
    val uri: Uri,
    val name: String,
    val isDir: Boolean,
    val size: Long,
    val modified: Long,
    val sizeText: String?,
)
