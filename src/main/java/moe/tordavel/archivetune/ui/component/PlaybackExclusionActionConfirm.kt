/*
 * Dispatches a confirm tap three ways. When excluded is true it calls onDismiss and then
 * onConfirm. Otherwise, when album is true, it sets busy and starts persistAndEnqueueDownloads in
 * scope. In every other case it only sets confirming to true.
 */
package moe.tordavel.archivetune.ui.component

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moe.tordavel.archivetune.playback.DownloadUtil

class PlaybackExclusionActionConfirm(val excluded: Boolean, val onDismiss: () -> Unit, val onConfirm: () -> Unit, val album: Boolean, val scope: CoroutineScope, val busy: MutableState<Boolean>, val isAlbum: Boolean, val downloads: DownloadUtil, val id: String, val title: String, val songIds: List<String>, val context: Context, val confirming: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        if (excluded) {
            onDismiss()
            onConfirm()
        } else if (album) {
            busy.value = true
            scope.launch {
                // excluded is always false on this branch, and isAlbum rather than album is passed
                // as the album flag.
                persistAndEnqueueDownloads(excluded, isAlbum, downloads, id, title, songIds, onDismiss, context, confirming, busy)
            }
        } else {
            confirming.value = true
        }
    }
}
