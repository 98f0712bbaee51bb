/*
 * Renders one song row of a smart queue's lazy list and serves as the itemContent lambda that
 * receives the row index. It looks up the song, builds a play action remembered against the song
 * and queue state, and shows the song in a SongListItem whose taps only count once ready is true.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.ui.component.SongListItem
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

private class SmartQueueListItem(
    private val items: List<Song>,
    private val ready: Boolean,
    private val viewModel: SmartQueuesViewModel,
    private val draft: State<SmartQueueDraft?>,
    private val scope: CoroutineScope,
    private val queueError: String?,
    private val player: PlayerConnection,
    private val defaultName: String?,
    private val preparing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    ) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index comes from the lazy list and must lie within items, otherwise this throws.
        val song = items[index]
        // Fields are copied to locals so the same values serve both as remember keys and as
        // constructor arguments below.
        val ready = ready
        val viewModel = viewModel
        val draft = draft
        val scope = scope
        val queueError = queueError
        val player = player
        val defaultName = defaultName
        val preparing = preparing
        val error = error
        // The action is rebuilt only when a key changes; preparing and error are not keys, so the
        // holders captured when the action was first built stay in use.
        val onClick =
            remember(ready, draft, scope, viewModel, queueError, player, defaultName, song) {
                SmartQueuesPlayAction(
                    song,
                    ready,
                    scope,
                    draft,
                    preparing,
                    error,
                    viewModel,
                    queueError,
                    player,
                    defaultName,
                )
            }
        // The first clickable argument is the enabled flag, so taps are ignored while ready is
        // false; isSwipeable is set independently of it.
        SongListItem(
            song = song,
            modifier = Modifier.clickable(ready, onClick = onClick),
            isSwipeable = true
        )
    }
}
