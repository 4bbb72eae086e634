package com.telrodor.mobile.ui.viewmodel

import org.json.JSONArray
import org.json.JSONObject

// v3.a_2 / v3.c_2（org.json）的混淆成员

/** `a_2.f(value)`: appends [value]. */
internal fun JSONArray.f(value: Any?): JSONArray = put(value)

/** `c_2.m(value, key)`: puts [value] under [key] (note the order, the reverse of `put`). */
internal fun JSONObject.m(value: Any?, key: String): JSONObject = put(key, value)

/** `c_2.n(key, value)`: puts a boolean. */
internal fun JSONObject.n(key: String, value: Boolean): JSONObject = put(key, value)
