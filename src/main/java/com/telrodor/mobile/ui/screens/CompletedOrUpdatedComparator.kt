package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import java.util.Comparator

// Newest first, by completion time when set, otherwise by last update.
internal class CompletedOrUpdatedComparator : Comparator<Todo> {
    override fun compare(a: Todo, b: Todo): Int {
        // A completedAt of zero or less counts as unset, so updatedAt is used instead.
        val aT = if (a.completedAt > 0) a.completedAt else a.updatedAt
        val bT = if (b.completedAt > 0) b.completedAt else b.updatedAt
        return bT.compareTo(aT)
    }
}
