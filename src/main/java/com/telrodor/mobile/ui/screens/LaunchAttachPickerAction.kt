package com.telrodor.mobile.ui.screens

import androidx.activity.result.ActivityResultLauncher

internal class LaunchAttachPickerAction(private val attachLauncher: ActivityResultLauncher<Array<String>>) : () -> Unit {
    override fun invoke() {
        attachLauncher.launch(arrayOf("*/*"))
    }
}
