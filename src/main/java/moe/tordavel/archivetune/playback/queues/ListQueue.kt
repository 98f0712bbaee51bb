package moe.tordavel.archivetune.playback.queues

import androidx.media3.common.MediaItem

/** A fixed queue: [items] in order, playback starting at [startIndex]. */
data class ListQueue(
    val title: String?,
    val items: List<MediaItem>,
    val startIndex: Int = 0,
)
