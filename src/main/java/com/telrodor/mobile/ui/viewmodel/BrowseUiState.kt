package com.telrodor.mobile.ui.viewmodel

data class BrowseUiState(
    val currentPath: String = "",
    val entries: List<FileEntry> = emptyList(),
    val loading: Boolean = false,
    val loadingMore: Boolean = false,   // loading next page
    val downloading: String? = null,
    val error: String? = null,
    val searchQuery: String = "",
    val sortMode: Int = 2,  // 0=name, 1=type, 2=modified
    val page: Int = 1,      // current loaded page
    val pageSize: Int = 50,
    val total: Int = 0,     // total entries
    val hasMore: Boolean = false,
    val pcAddr: String = "",
    val token: String = "",
) {
    /** Sort label for display. */
    val sortLabel: String get() = when (sortMode) {
        // Keep labels in step with sortParam; any mode besides 0 or 1 means modified.
        0 -> "名称"
        1 -> "类型"
        else -> "时间"
    }

    /** Sort parameter value. */
    val sortParam: String get() = when (sortMode) {
        // Unknown sortMode values fall back to modified, matching the default of 2.
        0 -> "name"
        1 -> "type"
        else -> "modified"
    }
}
