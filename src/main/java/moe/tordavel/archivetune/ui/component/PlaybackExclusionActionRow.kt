/*
 * Draws the trailing controls of a download entry in a row with 4 dp gaps, with the layout chosen
 * by compact. The wide layout shows an expand toggle and a duration chip. The compact layout shows
 * one primary action button, whose icon, label and callback come from downloadEntryAction(model)
 * and the entry's diagnostics. Both layouts end with DownloadRemovalMenu, which gets a
 * busy-setting callback and an optional Tor retry. Callbacks are held with remember, so
 * recompositions reuse them while their keys are unchanged.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import moe.tordavel.archivetune.downloads.DownloadEntryUiModel
import moe.tordavel.archivetune.downloads.DownloadWaitReason
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.ui.screens.downloads.DownloadEntryAction
import moe.tordavel.archivetune.ui.screens.downloads.DownloadRemovalMenu
import moe.tordavel.archivetune.ui.screens.downloads.PrimaryFilledIconButton
import moe.tordavel.archivetune.ui.screens.downloads.downloadEntryAction
import org.privotia.player.R

class PlaybackExclusionActionRow(val compact: Boolean, val model: DownloadEntryUiModel, val onPlay: () -> Unit, val onRetry: () -> Unit, val downloads: DownloadUtil, val onRemoveSong: () -> Unit, val onRemoveAll: () -> Unit, val onStop: () -> Unit, val onAlbum: () -> Unit, val busy: MutableState<Boolean>, val playable: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        if (!p0.shouldExecute((p1 and 3) != 2, p1 and 1)) {
            p0.skipToGroupEnd()
            return
        }
        val diagnostics = model.diagnostics
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!compact) {
                // The toggle appears only for entries with children. Its arrow points up when
                // playable is true and down otherwise, and a tap calls onPlay.
                if (model.children.isNotEmpty()) {
                    IconButton(onClick = onPlay) {
                        Icon(
                            painter = painterResource(if (playable) R.drawable.expand_less else R.drawable.expand_more),
                            contentDescription = null,
                        )
                    }
                }
                // No chip is drawn when durationSeconds is null. Otherwise the value is shown as
                // minutes and zero-padded seconds, so 125 gives 2:05 and 59 gives 0:59.
                model.durationSeconds?.let { duration ->
                    val seconds = duration.toInt()
                    Surface(
                        shape = MaterialTheme.shapes.extraLarge,
                        color = MaterialTheme.colorScheme.surfaceContainerHighest,
                    ) {
                        Text(text = "%d:%02d".format(seconds / 60, seconds % 60))
                    }
                }
            } else if (diagnostics.none { it.reason == DownloadWaitReason.INVALID_REQUEST }) {
                // The primary action button is left out for invalid requests
                val action = downloadEntryAction(model)
                // Only PAUSE shows the pause icon; every other action shows play.
                val icon = if (action == DownloadEntryAction.PAUSE) R.drawable.pause else R.drawable.play
                val label = stringResource(
                    when (action) {
                        DownloadEntryAction.DOWNLOAD_AGAIN -> R.string.offline_download_again
                        DownloadEntryAction.RESUME -> R.string.resume_download
                        DownloadEntryAction.RESUME_QUEUE -> R.string.download_resume_queue
                        // If any diagnostic prefers Tor, the retry label switches to the
                        // normal-retry string.
                        DownloadEntryAction.RETRY ->
                            if (diagnostics.any { it.torPreferred }) R.string.download_retry_normal else R.string.offline_retry_now
                        DownloadEntryAction.PAUSE -> R.string.pause_download
                    }
                )
                // DOWNLOAD_AGAIN and RESUME call onRetry, RETRY calls onRemoveSong and PAUSE calls
                // onRemoveAll. Neither when has an else, so a new DownloadEntryAction value needs
                // a branch in both.
                val retryAction: () -> Unit = when (action) {
                    DownloadEntryAction.DOWNLOAD_AGAIN, DownloadEntryAction.RESUME -> onRetry
                    // Keyed on downloads, so the lambda is rebuilt only when the DownloadUtil
                    // instance changes.
                    DownloadEntryAction.RESUME_QUEUE -> remember(downloads) { { downloads.resumeQueue() } }
                    DownloadEntryAction.RETRY -> onRemoveSong
                    DownloadEntryAction.PAUSE -> onRemoveAll
                }
                PrimaryFilledIconButton(icon, label, retryAction)
            }
            // Only ever sets busy to true; nothing in this row clears it.
            val markBusy: () -> Unit = remember(busy) { { busy.value = true } }
            // A Tor retry is only offered for single-song entries that allow it
            val torRetry: (() -> Unit)? =
                if (compact && model.songIds.size == 1 && diagnostics.any { it.torRetryAvailable }) {
                    // This also requires compact, so the wide layout never offers it, and an entry
                    // with two song ids gets null. The lambda is keyed on model, so a new model
                    // instance rebuilds it.
                    remember(downloads, model) { { downloads.retryWithTor(model) } }
                } else {
                    null
                }
            // Drawn in both layouts after whichever branch ran; when torRetry is null, the menu
            // gets no Tor retry callback.
            DownloadRemovalMenu(onStop, onAlbum, markBusy, torRetry)
        }
    }
}
