package tokens

/** The marker that `theme.Defaults.token` holds; reading it only initialises its holder. */
object Token
