package com.telrodor.mobile.ui.screens

// Returns the first captured group of a match.
private object SplitNameSelector : (MatchResult) -> String {
    /**
     * Index 0 is the whole match; throws if the pattern has no group.
     */
    override fun invoke(it: MatchResult): String = it.groupValues[1]
}
