package json

/** Android's own JSON object, under the name data/Store.kt uses. */
typealias JsonObj = org.json.JSONObject
