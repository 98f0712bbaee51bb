/*
 * Keeps the latest preferences snapshot in a state flow for synchronous reads and fires DataStore
 * edits on a background IO scope; every read returns null until a snapshot arrives.
 */
package moe.tordavel.archivetune.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

object PreferenceStore {
    val _prefs = MutableStateFlow<Preferences?>(null)
    /**
     * SupervisorJob keeps one failed edit from cancelling later edits.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var started = false

    operator fun <T> get(key: Preferences.Key<T>): T? = _prefs.value?.get(key)

    fun launchEdit(store: DataStore<Preferences>, block: (MutablePreferences) -> Unit) {
        scope.launch { store.edit { block(it) } }
    }
}
