package navigation

/** A back-stack entry of the app's navigation. */
typealias Element = androidx.navigation.NavBackStackEntry
