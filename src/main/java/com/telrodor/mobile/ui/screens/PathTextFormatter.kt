/*
 * Formats a file as a slash followed by its last name segment, so File("/a/b/docs") becomes
 * "/docs".
 */
package com.telrodor.mobile.ui.screens

import java.io.File

internal object PathTextFormatter : (File) -> CharSequence {
    override fun invoke(it: File) = "/${it.name}"
}
