/*
 * Orders upload tasks by createdAt descending, with the arguments swapped so that later timestamps
 * sort first.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.UploadTask

import java.util.Comparator

internal class TaskNewestFirst : Comparator<UploadTask> {
    override fun compare(a: UploadTask, b: UploadTask): Int {
        return b.createdAt.compareTo(a.createdAt)
    }
}
