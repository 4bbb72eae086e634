/*
 * Holds one file upload's source, size, progress, status and optional chunk resume data, with
 * defaults for fields not yet known.
 */
package com.telrodor.mobile.ui.viewmodel

import android.net.Uri
import com.telrodor.mobile.network.ChunkResume

data class UploadTask(
    val id: Long,
    val uri: Uri,
    val name: String,
    val size: Long,
    val path: String = "",
    val progress: Float = 0f,
    val status: Int = 0,
    val errorMsg: String? = null,
    val resume: ChunkResume? = null,
    val createdAt: Long = 0L,
    val message: String? = null,
    val speed: Long? = null,
)
