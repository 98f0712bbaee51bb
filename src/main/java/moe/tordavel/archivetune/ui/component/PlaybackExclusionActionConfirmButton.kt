/*
 * Composes the confirm button, which stays disabled while busy is true; a tap runs a
 * PlaybackExclusionActionPerform that sets busy and starts the download work.
 */
package moe.tordavel.archivetune.ui.component

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import moe.tordavel.archivetune.playback.DownloadUtil

class PlaybackExclusionActionConfirmButton(val context: Context, val busy: MutableState<Boolean>, val confirming: MutableState<Boolean>, val id: String, val title: String, val songIds: List<String>, val onDismiss: () -> Unit, val scope: CoroutineScope, val downloads: DownloadUtil, val excluded: Boolean, val album: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The first argument is false only when the low two bits of p1 equal 2 (for example p1 =
        // 6), which lets the composer skip the body and jump to the group end.
        if (!p0.shouldExecute((p1 and 3) != 2, p1 and 1)) {
            p0.skipToGroupEnd()
            return
        }
        val enabled = !busy.value
        // All eleven constructor values are keys, so a change to any of them builds a new handler;
        // otherwise the same instance is reused across recompositions.
        val onClick = remember(busy, scope, excluded, album, downloads, id, title, songIds, confirming, onDismiss, context) {
            PlaybackExclusionActionPerform(context, busy, confirming, id, title, songIds, onDismiss, scope, downloads, excluded, album)
        }
        TextButton(
            onClick = onClick,
            enabled = enabled,
            content = DialogKt.`_lambda$_2025030428`,
        )
    }
}
