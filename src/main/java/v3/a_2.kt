package v3

/**
 * Android's own JSON array (the app shipped a renamed copy of org.json). Its renamed members
 * (`A`, `c`, `f`) are extensions in each calling package.
 */
typealias a_2 = org.json.JSONArray
