package json

/** Android's own JSON array, under the name data/Store.kt uses. */
typealias JsonArr = org.json.JSONArray
