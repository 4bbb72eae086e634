package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// 读取 SAF 目录 Tree URI
internal fun Flow<Preferences>.safTreeUriFlow(): Flow<String> =
    map { it[Store.KEY_SAF_TREE_URI] ?: "" }
