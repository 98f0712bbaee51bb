/*
 * Stores a test song straight in the app's SQLite tables with raw SQL. It writes one song row with
 * fixed defaults, then the song's ordered artist links, library tags and source keywords, and a
 * download record when asked.
 */
package moe.tordavel.archivetune

import moe.tordavel.archivetune.db.MusicDatabase

/** Stores a song of a test library straight in the app's tables, as the scanner and downloads do. */
fun MusicDatabase.addSong(
    id: String,
    title: String,
    year: Int? = null,
    album: Pair<String, String>? = null,
    local: Boolean = false,
    downloaded: Boolean = false,
    artists: List<Pair<String, String>> = emptyList(),
    tags: List<String> = emptyList(),
    keywords: List<String> = emptyList(),
) {
    val db = openHelper.writableDatabase
    // Duration is fixed at 180 and every flag but isLocal is 0. A null album leaves both albumId
    // and albumName null.
    db.execSQL(
        "INSERT INTO song (id, title, titleOverride, duration, albumId, albumName, explicit, year, liked, totalPlayTime, " +
            "isMusicVideo, isPodcast, isLocal) VALUES (?, ?, 0, 180, ?, ?, 0, ?, 0, 0, 0, 0, ?)",
        arrayOf(id, title, album?.first, album?.second, year, if (local) 1 else 0),
    )
    // position is the list index, so the first artist gets 0. OR IGNORE lets several songs share
    // an artist id such as a1 without the second artist insert failing.
    artists.forEachIndexed { position, (artistId, name) ->
        db.execSQL("INSERT OR IGNORE INTO artist (id, name) VALUES (?, ?)", arrayOf(artistId, name))
        db.execSQL("INSERT INTO song_artist_map (songId, artistId, position) VALUES (?, ?, ?)", arrayOf(id, artistId, position))
    }
    tags.forEach { db.execSQL("INSERT INTO library_tag (songId, tag) VALUES (?, ?)", arrayOf(id, it)) }
    keywords.forEach { db.execSQL("INSERT INTO source_keyword (songId, keyword) VALUES (?, ?)", arrayOf(id, it)) }
    // A completedAtMs of 1 is enough for the song to count as downloaded, but no audio is put in
    // the download cache.
    if (downloaded) db.execSQL("INSERT INTO offline_download (songId, completedAtMs) VALUES (?, 1)", arrayOf(id))
}
