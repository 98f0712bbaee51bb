/*
 * Runs three read queries on the SQLiteConnection passed in as the argument, each bound to
 * queryArgument: songs cached for one session, the entries of one playlist, and one album. Every
 * method prepares one statement and walks it twice. The first pass puts each row's key into
 * ArrayMaps. reset() then rewinds the statement, and a dao.__fetchRelationship… call fills those
 * maps in bulk. The second pass builds the entities and attaches their relations by looking up the
 * same key. The maps are the only state shared between the passes, so the fetch must run after the
 * first pass and before the second, and the statement is closed in finally whatever happens.
 */
package moe.tordavel.archivetune.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.LocalDateTime
import moe.tordavel.archivetune.db.entities.Album
import moe.tordavel.archivetune.db.entities.AlbumEntity
import moe.tordavel.archivetune.db.entities.ArtistEntity
import moe.tordavel.archivetune.db.entities.FormatEntity
import moe.tordavel.archivetune.db.entities.PlaylistSong
import moe.tordavel.archivetune.db.entities.PlaylistSongMap
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.db.entities.SongEntity

/**
 * Query bodies run on a [SQLiteConnection], bound to the captured query argument and
 * resolving their relations through the captured DAO.
 */
public class SessionPlaylistAlbumQuery(
  public val queryArgument: String,
  public val dao: DatabaseDao_Impl,
  public val kind: Byte,
) : Function1<Any?, Any?> {
  // kind picks the query in the order listed above; any kind other than 0 and 1 loads the album.
  override fun invoke(connection: Any?): Any? = when (kind.toInt()) {
    0 -> querySongsForSession(connection)
    1 -> queryPlaylistSongs(connection)
    else -> queryAlbum(connection)
  }

  /**
   * Returns a List<Song> for the session id held in queryArgument, newest cached first. arg must
   * be a SQLiteConnection, otherwise the cast throws ClassCastException before anything is
   * prepared.
   */
  private fun querySongsForSession(arg: Any?): Any? {
    val sessionId: String = queryArgument
    val connection: SQLiteConnection = arg as SQLiteConnection
    // Keeps songs that have an offline_cached_audio row for this session and no offline_download
    // row. It drops songs linked to any artist whose blockedAt is set, and songs in the expanded
    // exclusion set. For albums, exclusions spread both ways along album alias pairs and album
    // id/playlistId pairs. For example, excluding A with alias A→B, where B has playlistId P,
    // blocks {A, B, P}. For songs, exclusions spread both ways along song aliases and
    // music_archive_import pairs. UNION drops duplicate rows, so the recursion ends on cycles.
    val _sql: String =
        "SELECT song.* FROM song JOIN offline_cached_audio cached ON cached.songId = song.id AND cached.sessionId = ? WHERE NOT EXISTS (SELECT 1 FROM offline_download WHERE songId = song.id) AND (song.isLocal = 1 OR EXISTS (SELECT 1 FROM offline_download WHERE songId = song.id) OR EXISTS (SELECT 1 FROM offline_cached_audio WHERE songId = song.id AND sessionId = ?))\n    AND NOT EXISTS (SELECT 1 FROM library_song_artist_map JOIN artist ON artist.id = library_song_artist_map.artistId\n        WHERE songId = song.id AND artist.blockedAt IS NOT NULL)\n    AND song.id NOT IN (\n        WITH RECURSIVE blocked_albums AS (\n        WITH RECURSIVE album_edges(sourceId,targetId) AS (\n            SELECT sourceId,targetId FROM local_music_alias WHERE kind = 'album'\n            UNION SELECT targetId,sourceId FROM local_music_alias WHERE kind = 'album'\n            UNION SELECT id,playlistId FROM album WHERE playlistId IS NOT NULL\n            UNION SELECT playlistId,id FROM album WHERE playlistId IS NOT NULL\n        ), album_closure(albumId) AS (\n            SELECT albumId FROM playback_album_exclusion\n            UNION SELECT edges.targetId FROM album_edges edges JOIN album_closure blocked ON edges.sourceId = blocked.albumId\n        ) SELECT albumId FROM album_closure\n    ), song_edges(sourceId,targetId) AS (\n            SELECT sourceId,targetId FROM local_music_alias WHERE kind = 'song'\n            UNION SELECT targetId,sourceId FROM local_music_alias WHERE kind = 'song'\n            UNION SELECT sourceId,songId FROM music_archive_import\n            UNION SELECT songId,sourceId FROM music_archive_import\n        ), blocked_sources(songId) AS (\n            SELECT songId FROM playback_song_exclusion\n            UNION SELECT songId FROM playback_album_exclusion_member\n            UNION SELECT id FROM song WHERE albumId IN (SELECT albumId FROM blocked_albums)\n            UNION SELECT songId FROM song_album_map WHERE albumId IN (SELECT albumId FROM blocked_albums)\n        ), expanded(songId) AS (\n            SELECT songId FROM blocked_sources\n            UNION SELECT edges.targetId FROM song_edges edges JOIN expanded blocked ON edges.sourceId = blocked.songId\n        ) SELECT songId FROM expanded\n    ) ORDER BY cached.cachedAtMs DESC, song.id"
    // Ties on cachedAtMs fall back to song.id, so rows cached in the same millisecond still come
    // out in a fixed order.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Both placeholders take the same session id: one in the cached join, one in the EXISTS on
      // offline_cached_audio.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sessionId)
      _argIndex = 2
      _stmt.bindText(_argIndex, sessionId)
      // Column positions are resolved by name once, before either pass; getColumnIndexOrThrow
      // throws if the result set lacks a column.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfTitleOverride: Int = getColumnIndexOrThrow(_stmt, "titleOverride")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
      val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
      val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
      val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "albumArtist")
      val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "trackNumber")
      val _columnIndexOfDiscNumber: Int = getColumnIndexOrThrow(_stmt, "discNumber")
      val _columnIndexOfExplicit: Int = getColumnIndexOrThrow(_stmt, "explicit")
      val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "dateModified")
      val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
      val _columnIndexOfLikedDate: Int = getColumnIndexOrThrow(_stmt, "likedDate")
      val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
      val _columnIndexOfInLibrary: Int = getColumnIndexOrThrow(_stmt, "inLibrary")
      val _columnIndexOfDateDownload: Int = getColumnIndexOrThrow(_stmt, "dateDownload")
      val _columnIndexOfIsMusicVideo: Int = getColumnIndexOrThrow(_stmt, "isMusicVideo")
      val _columnIndexOfIsPodcast: Int = getColumnIndexOrThrow(_stmt, "isPodcast")
      val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
      // Artist lists start empty, so a song with no artists ends with an empty list rather than a
      // missing key. Album and format slots start as null and stay null if the fetch finds
      // nothing.
      val _collectionArtist: ArrayMap<String, MutableList<ArtistEntity>> = ArrayMap()
      val _collectionAlbum: ArrayMap<String, AlbumEntity?> = ArrayMap()
      val _collectionFormat: ArrayMap<String, FormatEntity?> = ArrayMap()
      // First pass collects the song ids whose relations are fetched before the rows are built.
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        // getOrPut keeps the first entry for a key, so a song id seen twice shares one slot and
        // its relations are fetched once.
        _collectionArtist.getOrPut(_key) {
          mutableListOf()
        }
        _collectionAlbum.getOrPut(_stmt.getText(_columnIndexOfId))  { null }
        _collectionFormat.getOrPut(_stmt.getText(_columnIndexOfId))  { null }
      }
      // reset() rewinds to before the first row; SQLite keeps the bound values across a reset, so
      // the second loop reads the same rows again.
      _stmt.reset()
      // These calls fill the three maps in place, using their keys as the song ids to look up, and
      // they need the same open connection.
      dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(connection, _collectionArtist)
      dao.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(connection, _collectionAlbum)
      dao.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(connection, _collectionFormat)
      val _result: MutableList<Song> = mutableListOf()
      // Second pass: one Song per row, in the SQL order.
      while (_stmt.step()) {
        val _item: Song
        val _tmpSong: SongEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpTitleOverride: Boolean
        val _titleOverrideInt: Int
        // Integer flags become Boolean by comparing with zero, so 0 gives false and any other
        // value, such as 1 or 2, gives true; the same rule holds for explicit, liked,
        // isMusicVideo, isPodcast and isLocal.
        _titleOverrideInt = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
        _tmpTitleOverride = _titleOverrideInt != 0
        val _tmpDuration: Int
        // toInt() keeps only the low 32 bits of the stored Long, so only values within Int range
        // come through unchanged.
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        // Nullable columns are tested with isNull before reading, because getText or getLong alone
        // cannot tell SQL NULL apart from a value.
        val _tmpThumbnailUrl: String?
        if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
        }
        val _tmpAlbumId: String?
        if (_stmt.isNull(_columnIndexOfAlbumId)) {
          _tmpAlbumId = null
        } else {
          _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
        }
        val _tmpAlbumName: String?
        if (_stmt.isNull(_columnIndexOfAlbumName)) {
          _tmpAlbumName = null
        } else {
          _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
        }
        val _tmpAlbumArtist: String?
        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
          _tmpAlbumArtist = null
        } else {
          _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
        }
        val _tmpTrackNumber: Int?
        if (_stmt.isNull(_columnIndexOfTrackNumber)) {
          _tmpTrackNumber = null
        } else {
          _tmpTrackNumber = _stmt.getLong(_columnIndexOfTrackNumber).toInt()
        }
        val _tmpDiscNumber: Int?
        if (_stmt.isNull(_columnIndexOfDiscNumber)) {
          _tmpDiscNumber = null
        } else {
          _tmpDiscNumber = _stmt.getLong(_columnIndexOfDiscNumber).toInt()
        }
        val _tmpExplicit: Boolean
        val _explicitInt: Int
        _explicitInt = _stmt.getLong(_columnIndexOfExplicit).toInt()
        _tmpExplicit = _explicitInt != 0
        val _tmpYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null
        } else {
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpDate: LocalDateTime?
        val _dateTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _dateTimestamp = null
        } else {
          _dateTimestamp = _stmt.getLong(_columnIndexOfDate)
        }
        // Each date column is read as a nullable epoch Long and handed to
        // Converters.fromTimestamp; a NULL column passes null in.
        _tmpDate = Converters.fromTimestamp(_dateTimestamp)
        val _tmpDateModified: LocalDateTime?
        val _dateModifiedTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _dateModifiedTimestamp = null
        } else {
          _dateModifiedTimestamp = _stmt.getLong(_columnIndexOfDateModified)
        }
        _tmpDateModified = Converters.fromTimestamp(_dateModifiedTimestamp)
        val _tmpLiked: Boolean
        val _likedInt: Int
        _likedInt = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _likedInt != 0
        val _tmpLikedDate: LocalDateTime?
        val _likedDateTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _likedDateTimestamp = null
        } else {
          _likedDateTimestamp = _stmt.getLong(_columnIndexOfLikedDate)
        }
        _tmpLikedDate = Converters.fromTimestamp(_likedDateTimestamp)
        val _tmpTotalPlayTime: Long
        // totalPlayTime is read with getLong with no isNull check, so this column is always
        // treated as present.
        _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
        val _tmpInLibrary: LocalDateTime?
        val _inLibraryTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _inLibraryTimestamp = null
        } else {
          _inLibraryTimestamp = _stmt.getLong(_columnIndexOfInLibrary)
        }
        _tmpInLibrary = Converters.fromTimestamp(_inLibraryTimestamp)
        val _tmpDateDownload: LocalDateTime?
        val _dateDownloadTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfDateDownload)) {
          _dateDownloadTimestamp = null
        } else {
          _dateDownloadTimestamp = _stmt.getLong(_columnIndexOfDateDownload)
        }
        _tmpDateDownload = Converters.fromTimestamp(_dateDownloadTimestamp)
        val _tmpIsMusicVideo: Boolean
        val _isMusicVideoInt: Int
        _isMusicVideoInt = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt()
        _tmpIsMusicVideo = _isMusicVideoInt != 0
        val _tmpIsPodcast: Boolean
        val _isPodcastInt: Int
        _isPodcastInt = _stmt.getLong(_columnIndexOfIsPodcast).toInt()
        _tmpIsPodcast = _isPodcastInt != 0
        val _tmpIsLocal: Boolean
        val _isLocalInt: Int
        _isLocalInt = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        _tmpIsLocal = _isLocalInt != 0
        // SongEntity is built with named arguments, so reordering its constructor parameters does
        // not change which column feeds which field.
        _tmpSong = SongEntity(id=_tmpId, title=_tmpTitle, titleOverride=_tmpTitleOverride, duration=_tmpDuration, thumbnailUrl=_tmpThumbnailUrl, albumId=_tmpAlbumId, albumName=_tmpAlbumName, albumArtist=_tmpAlbumArtist, trackNumber=_tmpTrackNumber, discNumber=_tmpDiscNumber, explicit=_tmpExplicit, year=_tmpYear, date=_tmpDate, dateModified=_tmpDateModified, liked=_tmpLiked, likedDate=_tmpLikedDate, totalPlayTime=_tmpTotalPlayTime, inLibrary=_tmpInLibrary,
            dateDownload=_tmpDateDownload, isMusicVideo=_tmpIsMusicVideo, isPodcast=_tmpIsPodcast, isLocal=_tmpIsLocal)
        val _tmpArtistsCollection: MutableList<ArtistEntity>
        // The first pass inserted every row id into this map, which is what lets getValue find it
        // here; a missing key would throw NoSuchElementException.
        _tmpArtistsCollection = _collectionArtist.getValue(_stmt.getText(_columnIndexOfId))
        // Plain get yields null when the fetch left the slot empty, which becomes a Song without
        // album or format.
        val _tmpAlbum: AlbumEntity?
        _tmpAlbum = _collectionAlbum.get(_stmt.getText(_columnIndexOfId))
        val _tmpFormat: FormatEntity?
        _tmpFormat = _collectionFormat.get(_stmt.getText(_columnIndexOfId))
        // Songs with the same id share the same artist list object from the map.
        _item = Song(song=_tmpSong, artists=_tmpArtistsCollection, album=_tmpAlbum, format=_tmpFormat)
        _result.add(_item)
      }
      // A session with no qualifying songs yields an empty list, not null.
      return _result
    } finally {
      // Closing in finally releases the statement even when a lookup or conversion throws midway.
      _stmt.close()
    }
  }

  /**
   * Returns the PlaylistSong entries of the playlist whose id is queryArgument, each pairing a
   * playlist_song_map row with its Song. Any entry whose song cannot be loaded makes the whole
   * call throw.
   */
  private fun queryPlaylistSongs(arg: Any?): Any? {
    val playlistId: String = queryArgument
    val connection: SQLiteConnection = arg as SQLiteConnection
    // Rows come back in position order, which is the order of the returned list.
    val _sql: String = "SELECT * FROM playlist_song_map WHERE playlistId = ? ORDER BY position"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      val _argIndex: Int = 1
      _stmt.bindText(_argIndex, playlistId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
      val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfSetVideoId: Int = getColumnIndexOrThrow(_stmt, "setVideoId")
      // Keyed by songId, not by the map row id, because the relation joins songId to the song's
      // id.
      val _collectionSong: ArrayMap<String, Song?> = ArrayMap()
      while (_stmt.step()) {
        // A playlist holding songs [a, b, a] produces keys {a, b}; both rows for a later receive
        // the same Song instance.
        _collectionSong.getOrPut(_stmt.getText(_columnIndexOfSongId))  { null }
      }
      // Rewind so the rows can be read again after the songs are fetched.
      _stmt.reset()
      // Fills each songId slot with its Song; slots the fetch leaves null cause the error below.
      dao.__fetchRelationshipsongAsmoeTordavelArchivetuneDbEntitiesSong(connection, _collectionSong)
      val _result: MutableList<PlaylistSong> = mutableListOf()
      while (_stmt.step()) {
        val _item: PlaylistSong
        val _tmpPlaylistSongMap: PlaylistSongMap
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpPlaylistId: String
        _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
        val _tmpSongId: String
        _tmpSongId = _stmt.getText(_columnIndexOfSongId)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpSetVideoId: String?
        if (_stmt.isNull(_columnIndexOfSetVideoId)) {
          _tmpSetVideoId = null
        } else {
          _tmpSetVideoId = _stmt.getText(_columnIndexOfSetVideoId)
        }
        // The raw map row is kept whole, including the nullable setVideoId, next to the resolved
        // song.
        _tmpPlaylistSongMap = PlaylistSongMap(id=_tmpId, playlistId=_tmpPlaylistId, songId=_tmpSongId, position=_tmpPosition, setVideoId=_tmpSetVideoId)
        val _tmpSongCollection: Song?
        _tmpSongCollection = _collectionSong.get(_stmt.getText(_columnIndexOfSongId))
        // A missing song is not skipped: error() throws IllegalStateException, so nothing is
        // returned for the playlist.
        if (_tmpSongCollection == null) {
          error("Relationship item 'song' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'songId' and entityColumn named 'id'.")
        }
        _item = PlaylistSong(map=_tmpPlaylistSongMap, song=_tmpSongCollection)
        _result.add(_item)
      }
      // An unknown or empty playlist yields an empty list.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the Album for queryArgument, following an album alias if one exists, or null when no
   * album row matches.
   */
  private fun queryAlbum(arg: Any?): Any? {
    val albumId: String = queryArgument
    val connection: SQLiteConnection = arg as SQLiteConnection
    // If local_music_alias has sourceId 'x' with targetId 'y' and kind 'album', album 'y' is
    // loaded; with no such alias, COALESCE falls back to 'x'. SQLite takes the first row when the
    // scalar subquery returns several.
    val _sql: String = "SELECT * FROM album WHERE id = COALESCE((SELECT targetId FROM local_music_alias WHERE sourceId = ? AND kind = 'album'), ?)"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, albumId)
      _argIndex = 2
      _stmt.bindText(_argIndex, albumId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
      val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
      val _columnIndexOfThemeColor: Int = getColumnIndexOrThrow(_stmt, "themeColor")
      val _columnIndexOfSongCount: Int = getColumnIndexOrThrow(_stmt, "songCount")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfExplicit: Int = getColumnIndexOrThrow(_stmt, "explicit")
      val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
      val _columnIndexOfBookmarkedAt: Int = getColumnIndexOrThrow(_stmt, "bookmarkedAt")
      val _columnIndexOfLikedDate: Int = getColumnIndexOrThrow(_stmt, "likedDate")
      val _columnIndexOfInLibrary: Int = getColumnIndexOrThrow(_stmt, "inLibrary")
      val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
      // Every matching row's id is registered, even though only the first row is turned into an
      // Album.
      val _collectionArtists: ArrayMap<String, MutableList<ArtistEntity>> = ArrayMap()
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        _collectionArtists.getOrPut(_key) {
          mutableListOf()
        }
      }
      _stmt.reset()
      // Fills each album id's artist list in place before the row is read.
      dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity_1(connection, _collectionArtists)
      // Only one step() is taken, so at most one album is built.
      val _result: Album?
      if (_stmt.step()) {
        val _tmpAlbum: AlbumEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpPlaylistId: String?
        if (_stmt.isNull(_columnIndexOfPlaylistId)) {
          _tmpPlaylistId = null
        } else {
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
        }
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null
        } else {
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpThumbnailUrl: String?
        if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
        }
        val _tmpThemeColor: Int?
        if (_stmt.isNull(_columnIndexOfThemeColor)) {
          _tmpThemeColor = null
        } else {
          _tmpThemeColor = _stmt.getLong(_columnIndexOfThemeColor).toInt()
        }
        val _tmpSongCount: Int
        _tmpSongCount = _stmt.getLong(_columnIndexOfSongCount).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpExplicit: Boolean
        val _explicitInt: Int
        _explicitInt = _stmt.getLong(_columnIndexOfExplicit).toInt()
        _tmpExplicit = _explicitInt != 0
        // lastUpdateTime is the one date field the entity requires.
        val _tmpLastUpdateTime: LocalDateTime
        val _lastUpdateTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
          _lastUpdateTimestamp = null
        } else {
          _lastUpdateTimestamp = _stmt.getLong(_columnIndexOfLastUpdateTime)
        }
        val _lastUpdateConverted: LocalDateTime? = Converters.fromTimestamp(_lastUpdateTimestamp)
        // A NULL column, or a timestamp the converter turns into null, stops the read with
        // IllegalStateException instead of returning a partial album.
        if (_lastUpdateConverted == null) {
          error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
        } else {
          _tmpLastUpdateTime = _lastUpdateConverted
        }
        val _tmpBookmarkedAt: LocalDateTime?
        val _bookmarkedAtTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfBookmarkedAt)) {
          _bookmarkedAtTimestamp = null
        } else {
          _bookmarkedAtTimestamp = _stmt.getLong(_columnIndexOfBookmarkedAt)
        }
        _tmpBookmarkedAt = Converters.fromTimestamp(_bookmarkedAtTimestamp)
        val _tmpLikedDate: LocalDateTime?
        val _likedDateTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _likedDateTimestamp = null
        } else {
          _likedDateTimestamp = _stmt.getLong(_columnIndexOfLikedDate)
        }
        _tmpLikedDate = Converters.fromTimestamp(_likedDateTimestamp)
        val _tmpInLibrary: LocalDateTime?
        val _inLibraryTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _inLibraryTimestamp = null
        } else {
          _inLibraryTimestamp = _stmt.getLong(_columnIndexOfInLibrary)
        }
        _tmpInLibrary = Converters.fromTimestamp(_inLibraryTimestamp)
        val _tmpIsLocal: Boolean
        val _isLocalInt: Int
        _isLocalInt = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        _tmpIsLocal = _isLocalInt != 0
        _tmpAlbum = AlbumEntity(id=_tmpId, playlistId=_tmpPlaylistId, title=_tmpTitle, year=_tmpYear, thumbnailUrl=_tmpThumbnailUrl, themeColor=_tmpThemeColor, songCount=_tmpSongCount, duration=_tmpDuration, explicit=_tmpExplicit, lastUpdateTime=_tmpLastUpdateTime, bookmarkedAt=_tmpBookmarkedAt, likedDate=_tmpLikedDate, inLibrary=_tmpInLibrary,
            isLocal=_tmpIsLocal)
        val _tmpArtistsCollection: MutableList<ArtistEntity>
        // Present because the first pass registered this id, and an album with no artists gets the
        // empty list created there.
        _tmpArtistsCollection = _collectionArtists.getValue(_stmt.getText(_columnIndexOfId))
        // The query loads only the album row and its artists, so songs and description are left
        // null.
        _result = Album(album=_tmpAlbum, artists=_tmpArtistsCollection, songs=null, description=null)
      } else {
        // No matching row, whether by alias or direct id, returns null rather than throwing.
        _result = null
      }
      // The statement is still closed by the finally block after this return.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
