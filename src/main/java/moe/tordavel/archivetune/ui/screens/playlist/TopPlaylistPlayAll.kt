/*
 * Builds a callback that passes connection.service.playQueue a ListQueue titled queueTitle, made
 * of the songs in state turned into media items. Kinds 0 and 1 shuffle the songs first, while 2
 * and any other value keep their stored order. The list is read when the callback runs, not when
 * it is built, so later changes to state are picked up.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.MutableState
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.extensions.toMediaItem
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.playback.queues.ListQueue

internal class TopPlaylistPlayAll(private val connection: PlayerConnection, private val queueTitle: String, private val state: MutableState<List<Song>>, private val kind: Byte) : () -> Unit {
    override fun invoke() = when (kind.toInt()) {
        0 -> {
                // shuffled() returns a new list, so state keeps its own order; with songs A, B, C
                // the queue might be C, A, B.
                connection.service.playQueue(
                                ListQueue(
                                        title = queueTitle,
                                        items = state.value.shuffled().map { song -> song.toMediaItem() },
                                )
                        )
                Unit
        }
        1 -> {
                connection.service.playQueue(
                                ListQueue(
                                        title = queueTitle,
                                        items = state.value.shuffled().map { song -> song.toMediaItem() },
                                )
                        )
                Unit
        }
        2 -> {
                // Keeps the stored order, so songs A, B, C are queued as A, B, C.
                connection.service.playQueue(
                                ListQueue(
                                        title = queueTitle,
                                        items = state.value.map { song -> song.toMediaItem() },
                                )
                        )
                Unit
        }
        else -> {
                connection.service.playQueue(
                                ListQueue(
                                        title = queueTitle,
                                        items = state.value.map { song -> song.toMediaItem() },
                                )
                        )
                Unit
        }
    }

}
