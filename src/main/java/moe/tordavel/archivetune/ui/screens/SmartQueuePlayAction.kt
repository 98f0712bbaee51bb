/*
 * A function object that runs SmartQueuesScreenPlay with the values captured at construction, so
 * playback can be handed around as a plain () -> Unit click handler, one instance per shuffle
 * setting.
 */
package moe.tordavel.archivetune.ui.screens

import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

/**
 * Starts playback of the smart queue; [shuffle] is handed on to the screen's play function.
 */
internal class SmartQueuePlayAction(
    private val offlineOnly: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val queueState: androidx.compose.runtime.State<Any?>,
    private val errorState: androidx.compose.runtime.MutableState<Any?>,
    private val pendingState: androidx.compose.runtime.MutableState<Any?>,
    private val model: SmartQueuesViewModel,
    private val playlistId: String,
    private val connection: moe.tordavel.archivetune.playback.PlayerConnection,
    private val title: String,
    private val shuffle: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        // Every captured value is forwarded in order, the shuffle flag included, and the final
        // argument is always null.
        moe.tordavel.archivetune.ui.screens.SmartQueuesScreenPlay(offlineOnly, scope, queueState, errorState, pendingState, model, playlistId, connection, title, shuffle, null)
        return
    }
}
