package moe.tordavel.archivetune.downloads

import moe.tordavel.archivetune.db.MusicDatabase

/**
 * Keeps the full-text table offline_search at one document per offline song (local or
 * downloaded), so rule terms find a song once it is offline. The app syncs it at start; a finished
 * download indexes its song.
 */
class OfflineLibraryIndexer(
    private val database: MusicDatabase,
) {
    suspend fun index(songId: String) = database.reindexOfflineSearch(songId)

    suspend fun sync() = database.syncOfflineSearch()
}
