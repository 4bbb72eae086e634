package k2

/** The app's navigation controller. */
typealias p_2 = androidx.navigation.NavHostController
