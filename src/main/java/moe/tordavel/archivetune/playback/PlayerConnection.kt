package moe.tordavel.archivetune.playback

import androidx.media3.common.Player
import moe.tordavel.archivetune.playback.queues.ListQueue

/** The screens' handle on the app's player. Call it on the main thread. */
class PlayerConnection(
    val player: Player,
) {
    /** Replaces the player's queue with [queue] and starts playing it; shuffle follows [shuffle]. */
    fun playQueue(queue: ListQueue, shuffle: Boolean = false) {
        player.shuffleModeEnabled = shuffle
        player.setMediaItems(queue.items, queue.startIndex, 0L)
        player.prepare()
        player.play()
    }
}
