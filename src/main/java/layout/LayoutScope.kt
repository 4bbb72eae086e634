package layout

import functions.Owner

/** Holds a placement block. */
class LayoutScope(val block: Owner)
