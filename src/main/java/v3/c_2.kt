package v3

/**
 * Android's own JSON object (the app shipped a renamed copy of org.json). Its renamed members
 * (`m`, `n`, `i`) are extensions in each calling package; `m(value, key)` is `put(key, value)`.
 */
typealias c_2 = org.json.JSONObject
