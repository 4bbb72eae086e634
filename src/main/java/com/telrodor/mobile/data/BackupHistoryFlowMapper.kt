/*
 * Maps a preferences flow to backup-record lists; each collection runs the upstream through
 * BackupHistoryFlowCollector, parsing once per emission.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BackupHistoryFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<List<BackupRecord>> {
    override suspend fun collect(collector: FlowCollector<List<BackupRecord>>) {
        upstream.collect(BackupHistoryFlowCollector(collector))
    }
}
