/*
 * Immutable value for one listed entry; data-class equality compares all five fields.
 */
package com.telrodor.mobile.ui.viewmodel

data class FileEntry(
    val name: String,
    val isDir: Boolean,
    val size: Long,
    val modified: Long,
    val path: String,
)
