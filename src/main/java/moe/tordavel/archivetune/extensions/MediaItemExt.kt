package moe.tordavel.archivetune.extensions

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import moe.tordavel.archivetune.db.entities.Song

/** The song as a player item: its id is the media id, the URI and the cache key; the app's data source resolves it. */
fun Song.toMediaItem(): MediaItem = MediaItem.Builder()
    .setMediaId(id)
    .setUri(id)
    .setCustomCacheKey(id)
    .setMediaMetadata(
        MediaMetadata.Builder()
            .setTitle(song.title)
            .setAlbumTitle(song.albumName)
            .build(),
    )
    .build()
