/*
 * Click handler that sets busy and then starts persistAndEnqueueDownloads in scope, passing the
 * excluded and album flags along with the entry's ids, title and callbacks.
 */
package moe.tordavel.archivetune.ui.component

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moe.tordavel.archivetune.playback.DownloadUtil

class PlaybackExclusionActionPerform(val context: Context, val busy: MutableState<Boolean>, val confirming: MutableState<Boolean>, val id: String, val title: String, val songIds: List<String>, val onDismiss: () -> Unit, val scope: CoroutineScope, val downloads: DownloadUtil, val excluded: Boolean, val album: Boolean) : Function0<Unit> {
    override fun invoke() {
        // Set before launching, so a button bound to !busy is disabled on its next recomposition.
        busy.value = true
        scope.launch {
            persistAndEnqueueDownloads(excluded, album, downloads, id, title, songIds, onDismiss, context, confirming, busy)
        }
    }
}
