package com.telrodor.mobile.ui.screens

// Default content type of a lazy items() call: none.
object NullItemKey : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
