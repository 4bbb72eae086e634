package B0

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.telrodor.mobile.ui.screens.PickedFile

/** The checked keys of a list in select mode. */
typealias v_2 = SnapshotStateList<String>

/** The picked files by key; their collection is `H` (an extension in the callers' package). */
typealias y_2 = SnapshotStateMap<String, PickedFile>
