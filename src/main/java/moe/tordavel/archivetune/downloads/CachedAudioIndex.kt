package moe.tordavel.archivetune.downloads

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.ContentMetadata
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.db.entities.Song

/**
 * Checks the caches behind offline songs. The audio of a song is cached under its id (the media
 * item's custom cache key).
 */
class CachedAudioIndex(
    private val database: MusicDatabase,
    private val playerCache: Cache,
    private val downloadCache: Cache,
) {
    /** True when one of [songs] is recorded as downloaded but the download cache holds no whole copy of it. */
    suspend fun hasMissingDownloads(songs: List<Song>): Boolean {
        val downloaded = database.downloadedSongIds().toSet()
        return songs.any { it.id in downloaded && !isWhole(downloadCache, it.id) }
    }

    private fun isWhole(cache: Cache, key: String): Boolean {
        val length = ContentMetadata.getContentLength(cache.getContentMetadata(key))
        return length > 0 && cache.isCached(key, 0, length)
    }
}
