package events

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The receiver that semantics are written to. */
interface Event : SemanticsPropertyReceiver
