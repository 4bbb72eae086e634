package app.render

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import functions.Owner

/** Holds a placement block. */
class OwnerScope(val block: Owner)

/** The destination of a back-stack entry (navigation.Element). */
internal val NavBackStackEntry.info: NavDestination
    get() = destination

/** The navigator a destination belongs to, e.g. "composable". */
internal val NavDestination.name: String
    get() = navigatorName
