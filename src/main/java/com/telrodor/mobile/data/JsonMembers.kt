package com.telrodor.mobile.data

import org.json.JSONArray
import org.json.JSONObject

// org.json 的改名成员：json.JsonArr 的 getObject 与 v3.a_2 / v3.c_2 的混淆名

/** `JsonArr.getObject(i)`: the object at [i]; throws when that element is not an object. */
internal fun JSONArray.getObject(i: Int): JSONObject = getJSONObject(i)

/** `a_2.A`: the elements, read for their count. */
internal val JSONArray.A: List<Any?> get() = List(length()) { opt(it) }

/** `a_2.c(i)`: the object at [i]; throws when that element is not an object. */
internal fun JSONArray.c(i: Int): JSONObject = getJSONObject(i)

/** `a_2.f(value)`: appends [value]. */
internal fun JSONArray.f(value: Any?): JSONArray = put(value)

/** `c_2.m(value, key)`: puts [value] under [key] (note the order, the reverse of `put`). */
internal fun JSONObject.m(value: Any?, key: String): JSONObject = put(key, value)

/** `c_2.n(key, value)`: puts a boolean. */
internal fun JSONObject.n(key: String, value: Boolean): JSONObject = put(key, value)

/** `c_2.i(key, default)`: `optLong`. */
internal fun JSONObject.i(key: String, default: Long): Long = optLong(key, default)

/** `JsonArr.getOrNull(i)`: the element at [i], or null past the end. */
internal fun JSONArray.getOrNull(i: Int): Any? = opt(i)
