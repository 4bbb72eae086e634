package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import v3.a_2
import v3.c_2

// 替换模型配置列表缓存
internal fun saveModelConfigs(prefs: MutablePreferences, list: List<ModelConfig>) {
    val arr = a_2()
    // Unlike the capped caches, every config is stored, including its apiKey.
    for (c in list) {
        val obj = c_2()
        obj.m(c.id, "id")
        obj.m(c.name, "name")
        obj.m(c.apiUrl, "apiUrl")
        obj.m(c.apiKey, "apiKey")
        obj.m(c.model, "model")
        obj.m(c.source, "source")
        obj.n("selected", c.selected)
        arr.f(obj)
    }
    prefs[Store.KEY_MODEL_CONFIGS] = arr.toString()
}
