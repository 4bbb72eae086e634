/*
 * Writes all seven connection values into the preferences in one edit, each under its own key,
 * overwriting earlier values.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

// 保存连接凭据
internal fun saveConnection(
    prefs: MutablePreferences,
    token: String,
    pcAddr: String,
    deviceName: String,
    deviceId: String,
    mode: String,
    sigUrl: String,
    pcMid: String,
) {
    prefs[Store.KEY_TOKEN] = token
    prefs[Store.KEY_PC_ADDR] = pcAddr
    prefs[Store.KEY_DEVICE_NAME] = deviceName
    prefs[Store.KEY_DEVICE_ID] = deviceId
    // The mode string is stored as given, with no check on its value.
    prefs[Store.KEY_CONN_MODE] = mode
    prefs[Store.KEY_SIG_URL] = sigUrl
    prefs[Store.KEY_PC_MID] = pcMid
}
