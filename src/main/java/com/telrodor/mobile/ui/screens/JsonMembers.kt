package com.telrodor.mobile.ui.screens

import org.json.JSONObject

// v3.c_2（org.json）的混淆成员

/** `c_2.k(key, fallback)`: the string under [key], or [fallback] when it is missing. */
internal fun JSONObject.k(key: String, fallback: String): String = optString(key, fallback)
