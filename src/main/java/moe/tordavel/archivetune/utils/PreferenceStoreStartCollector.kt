/*
 * Copies each preferences snapshot that a flow emits into the shared PreferenceStore state, so
 * synchronous reads see it.
 */
package moe.tordavel.archivetune.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Mirrors every emitted preferences snapshot into [PreferenceStore]. */
internal object PreferenceStoreStartCollector : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        PreferenceStore._prefs.value = value
    }
}
