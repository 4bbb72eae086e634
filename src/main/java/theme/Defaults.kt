package theme

import tokens.Token

/** Holds the default token, read once (and left unused) before a packed value is re-boxed. */
object Defaults {
    @JvmField val token: Token = Token
}
