package app.render

import functions.Owner

/** Holds a placement block. */
class OwnerScope(val block: Owner)
