package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.data.ModelConfig

// 模型配置面板（反编译版本）的状态写入：每个都只是给对应的持有者赋值

/** Sets the config the form edits; null opens the form empty. */
@Suppress("UNCHECKED_CAST")
internal fun setEditing(editing: MutableState<*>, value: ModelConfig?) {
    (editing as MutableState<ModelConfig?>).value = value
}

/** Shows or hides the add/edit form. */
@Suppress("UNCHECKED_CAST")
internal fun setShowForm(showForm: MutableState<*>, value: Boolean) {
    (showForm as MutableState<Boolean>).value = value
}

/** Sets the config awaiting delete confirmation; null closes the dialog. */
@Suppress("UNCHECKED_CAST")
internal fun setDeleteConfirm(deleteConfirm: MutableState<*>, value: ModelConfig?) {
    (deleteConfirm as MutableState<ModelConfig?>).value = value
}
