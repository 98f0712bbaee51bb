/*
 * Wraps one song's play request as a zero-argument callback so it can be remembered and used as a
 * click handler. Invoking it calls play with the captured queue state, a fixed false flag and the
 * song's id as the last argument.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

private class SmartQueuesPlayAction(
    private val song: Song,
    private val ready: Boolean,
    private val scope: CoroutineScope,
    private val draft: State<SmartQueueDraft?>,
    private val preparing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val viewModel: SmartQueuesViewModel,
    private val queueError: String?,
    private val player: PlayerConnection,
    private val defaultName: String?,
) : () -> Unit {
    override fun invoke() {
        // draft goes in as its State holder rather than a snapshot of its value.
        play(
            ready,
            scope,
            draft,
            preparing,
            error,
            viewModel,
            queueError,
            player,
            defaultName,
            false,
            song.id,
        )
    }
}
