/*
 * Replaces the stored model-config list with a JSON array of every config, including its API key
 * and selected flag.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import org.json.JSONArray
import org.json.JSONObject

// 替换模型配置列表缓存
internal fun saveModelConfigs(prefs: MutablePreferences, list: List<ModelConfig>) {
    val arr = JSONArray()
    // Unlike the chat and backup caches, this loop has no count limit.
    for (c in list) {
        val obj = JSONObject()
        obj.put("id", c.id)
        obj.put("name", c.name)
        obj.put("apiUrl", c.apiUrl)
        obj.put("apiKey", c.apiKey)
        obj.put("model", c.model)
        obj.put("source", c.source)
        obj.put("selected", c.selected)
        arr.put(obj)
    }
    prefs[Store.KEY_MODEL_CONFIGS] = arr.toString()
}
