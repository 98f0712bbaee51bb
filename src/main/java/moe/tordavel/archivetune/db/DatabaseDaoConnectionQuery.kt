/*
 * Loads rows for one id over a caller-supplied SQLite connection and turns them into entity
 * objects with their related lists attached. Each query method prepares a statement, binds the
 * constructor's id, and looks up column positions by name. It then reads the rows twice. The first
 * pass only collects keys into ArrayMaps. The statement is then reset, the dao's relationship
 * fetchers run on the same connection with those maps, and the second pass builds the entities and
 * attaches the related values from the maps. Every statement is closed in a finally block, even
 * when reading throws. reconcileLocalAlbum does none of this and hands the connection straight to
 * DatabaseDao_Impl.
 */
package moe.tordavel.archivetune.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.LocalDateTime
import moe.tordavel.archivetune.db.entities.AlbumEntity
import moe.tordavel.archivetune.db.entities.AlbumWithSongs
import moe.tordavel.archivetune.db.entities.ArtistEntity
import moe.tordavel.archivetune.db.entities.FormatEntity
import moe.tordavel.archivetune.db.entities.Playlist
import moe.tordavel.archivetune.db.entities.PlaylistEntity
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.db.entities.SongEntity

// Query bodies run on a connection for a single id: the songs of an album, a playlist by id,
// an album with its songs, and the reconciliation of a local album.
internal class DatabaseDaoConnectionQuery(
  private val id: String,
  private val dao: DatabaseDao_Impl,
) {
  /**
   * Returns the album's songs that are local or have an offline_download row, leaving out any song
   * linked through library_song_artist_map to an artist whose blockedAt is set. Rows are ordered
   * by disc (missing counts as 1), then by track number, falling back to the song's position in
   * the album plus one. For example, a song with no disc or track at membership index 4 sorts as
   * disc 1, track 5. On a tie, local songs come first, then songs are ordered by id. If no row
   * matches, the result is an empty list.
   */
  private fun querySongsByAlbumId(_connection: SQLiteConnection): List<Song> {
    // trimMargin removes everything up to and including the leading '|' on each line, so only the
    // SQL text is sent; the surrounding blank lines are just whitespace to SQLite.
    val _sql: String = """
        |
        |        SELECT song.* FROM song JOIN song_album_map membership ON membership.songId = song.id
        |        WHERE membership.albumId = ?
        |          AND (song.isLocal = 1 OR EXISTS (SELECT 1 FROM offline_download WHERE songId = song.id))
        |          AND NOT EXISTS (SELECT 1 FROM library_song_artist_map JOIN artist ON artist.id = library_song_artist_map.artistId WHERE songId = song.id AND artist.blockedAt IS NOT NULL)
        |        ORDER BY COALESCE(song.discNumber, 1), COALESCE(song.trackNumber, membership.`index` + 1), song.isLocal DESC, song.id
        |    
        """.trimMargin()
    // The prepared statement is owned by this method and closed in the finally block below, so
    // every return or exception releases it.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // SQLite parameter positions start at 1, and this query has a single placeholder, for the
      // album id.
      _stmt.bindText(_argIndex, id)
      // Column positions are resolved once by name, and the call throws if the result has no such
      // column. Because the query selects only song.*, every name here must be a column of the
      // song table.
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
      // All three maps are keyed by song id, not album id. Each song row gets one artist list and
      // one album slot and format slot, which the dao fetchers below fill from the same
      // connection.
      val _artistMap: ArrayMap<String, ArrayList<ArtistEntity?>> = ArrayMap<String, ArrayList<ArtistEntity?>>()
      val _albumMap: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
      val _formatMap: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
      // First pass: gather only the keys, so that each related lookup runs once for the whole
      // result instead of once per row.
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_columnIndexOfId)
        // The guard keeps an existing list if the same song id comes up in more than one row, so
        // such rows share one artist list.
        if (!_artistMap.containsKey(_key)) {
          _artistMap.put(_key, ArrayList<ArtistEntity?>())
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
        // A null placeholder marks the key as wanted. If a song id repeats, putting null again
        // just overwrites a null.
        _albumMap.put(_tmpKey_1, null)
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        _formatMap.put(_tmpKey_2, null)
      }
      // reset rewinds the statement so the second loop can step through the same rows again.
      // Parameters that are already bound stay bound in SQLite, so the id does not need binding
      // again.
      _stmt.reset()
      // The fetchers must run between the two passes: before the first pass the maps have no keys,
      // and the second pass reads whatever these calls leave in the maps.
      dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection,
          _artistMap)
      dao.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection,
          _albumMap)
      dao.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection,
          _formatMap)
      // Second pass: each row is rebuilt into a SongEntity and paired with its related artists,
      // album and format.
      val _result: MutableList<Song> = ArrayList<Song>()
      while (_stmt.step()) {
        val _item: Song
        val _tmpKey_3: SongEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpTitleOverride: Boolean
        val _tmp: Int
        // Booleans are stored as integers, and any nonzero value means true, so 1 and 2 both read
        // as true.
        _tmp = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
        _tmpTitleOverride = _tmp != 0
        val _tmpDuration: Int
        // toInt keeps only the low 32 bits, so a stored value outside the Int range would wrap
        // rather than fail.
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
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
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfExplicit).toInt()
        _tmpExplicit = _tmp_1 != 0
        val _tmpYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null
        } else {
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpDate: LocalDateTime?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDate)
        }
        // The timestamp is passed to Converters.fromTimestamp as a nullable Long, so a NULL column
        // reaches the converter as null.
        _tmpDate = Converters.fromTimestamp(_tmp_2)
        val _tmpDateModified: LocalDateTime?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfDateModified)
        }
        _tmpDateModified = Converters.fromTimestamp(_tmp_3)
        val _tmpLiked: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_4 != 0
        val _tmpLikedDate: LocalDateTime?
        val _tmp_5: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfLikedDate)
        }
        _tmpLikedDate = Converters.fromTimestamp(_tmp_5)
        val _tmpTotalPlayTime: Long
        // totalPlayTime is kept as a full Long and, unlike the other numeric columns, is not
        // narrowed.
        _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
        val _tmpInLibrary: LocalDateTime?
        val _tmp_6: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfInLibrary)
        }
        _tmpInLibrary = Converters.fromTimestamp(_tmp_6)
        val _tmpDateDownload: LocalDateTime?
        val _tmp_7: Long?
        if (_stmt.isNull(_columnIndexOfDateDownload)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfDateDownload)
        }
        _tmpDateDownload = Converters.fromTimestamp(_tmp_7)
        val _tmpIsMusicVideo: Boolean
        val _tmp_8: Int
        _tmp_8 = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt()
        _tmpIsMusicVideo = _tmp_8 != 0
        val _tmpIsPodcast: Boolean
        val _tmp_9: Int
        _tmp_9 = _stmt.getLong(_columnIndexOfIsPodcast).toInt()
        _tmpIsPodcast = _tmp_9 != 0
        val _tmpIsLocal: Boolean
        val _tmp_10: Int
        _tmp_10 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        _tmpIsLocal = _tmp_10 != 0
        // The arguments are positional, so their order must match the SongEntity constructor;
        // reordering a column read changes nothing here, but reordering these arguments would swap
        // fields.
        _tmpKey_3 = SongEntity(_tmpId, _tmpTitle, _tmpTitleOverride, _tmpDuration, _tmpThumbnailUrl,
            _tmpAlbumId, _tmpAlbumName, _tmpAlbumArtist, _tmpTrackNumber, _tmpDiscNumber,
            _tmpExplicit, _tmpYear, _tmpDate, _tmpDateModified, _tmpLiked, _tmpLikedDate,
            _tmpTotalPlayTime, _tmpInLibrary, _tmpDateDownload, _tmpIsMusicVideo, _tmpIsPodcast,
            _tmpIsLocal)
        val _tmpArtistsCollection: List<ArtistEntity?>
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_columnIndexOfId)
        // getValue throws if the key is absent. The first pass put every song id in the map, so
        // the lookup finds it as long as the fetcher left the key in place.
        _tmpArtistsCollection = _artistMap.getValue(_tmpKey_4)
        val _tmpAlbum: AlbumEntity?
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        // get returns null both for a missing key and for a placeholder the fetcher left null, so
        // a song with no matching album gets a null album.
        _tmpAlbum = _albumMap.get(_tmpKey_5)
        val _tmpFormat: FormatEntity?
        val _tmpKey_6: String
        _tmpKey_6 = _stmt.getText(_columnIndexOfId)
        _tmpFormat = _formatMap.get(_tmpKey_6)
        _item = Song(_tmpKey_3, _tmpArtistsCollection, _tmpAlbum, _tmpFormat)
        _result.add(_item)
      }
      // Rows come back in the SQL ORDER BY order; the maps do not reorder them.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the playlist with this id, or null when no row matches. The correlated subquery counts
   * playlist_song_map rows, so a playlist with no entries gets songCount 0, not NULL.
   */
  private fun queryPlaylistById(_connection: SQLiteConnection): Playlist? {
    val _sql: String = "SELECT *, (SELECT COUNT(*) FROM playlist_song_map WHERE playlistId = playlist.id) AS songCount FROM playlist WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfBrowseId: Int = getColumnIndexOrThrow(_stmt, "browseId")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
      val _columnIndexOfIsEditable: Int = getColumnIndexOrThrow(_stmt, "isEditable")
      val _columnIndexOfBookmarkedAt: Int = getColumnIndexOrThrow(_stmt, "bookmarkedAt")
      val _columnIndexOfRemoteSongCount: Int = getColumnIndexOrThrow(_stmt, "remoteSongCount")
      val _columnIndexOfPlayEndpointParams: Int = getColumnIndexOrThrow(_stmt, "playEndpointParams")
      val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
      val _columnIndexOfShuffleEndpointParams: Int = getColumnIndexOrThrow(_stmt,
          "shuffleEndpointParams")
      val _columnIndexOfRadioEndpointParams: Int = getColumnIndexOrThrow(_stmt,
          "radioEndpointParams")
      val _columnIndexOfCustomOrder: Int = getColumnIndexOrThrow(_stmt, "customOrder")
      val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
      val _columnIndexOfIsAutoSync: Int = getColumnIndexOrThrow(_stmt, "isAutoSync")
      val _columnIndexOfSongSortType: Int = getColumnIndexOrThrow(_stmt, "songSortType")
      val _columnIndexOfSongSortDescending: Int = getColumnIndexOrThrow(_stmt,
          "songSortDescending")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfSongCount: Int = getColumnIndexOrThrow(_stmt, "songCount")
      // Keyed by playlist id. The fetcher fills each list with String values, which become the
      // third argument of Playlist.
      val _songsMap: ArrayMap<String, ArrayList<String>> = ArrayMap<String, ArrayList<String>>()
      // The first pass only registers the key. The WHERE on id normally yields at most one row,
      // but the guard also covers repeats.
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_columnIndexOfId)
        if (!_songsMap.containsKey(_key)) {
          _songsMap.put(_key, ArrayList<String>())
        }
      }
      // The rewind must come before the fetch and the read below; without it the next step() would
      // continue past the end of the rows.
      _stmt.reset()
      // The fetch runs on the same connection that holds the open, reset statement.
      dao.__fetchRelationshipsongAsjavaLangString(_connection, _songsMap)
      val _result: Playlist?
      if (_stmt.step()) {
        val _tmpSongCount: Int
        // songCount is the subquery's alias, so it is read from the same row as the playlist
        // columns, not from the PlaylistEntity fields.
        _tmpSongCount = _stmt.getLong(_columnIndexOfSongCount).toInt()
        val _tmpPlaylist: PlaylistEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpBrowseId: String?
        if (_stmt.isNull(_columnIndexOfBrowseId)) {
          _tmpBrowseId = null
        } else {
          _tmpBrowseId = _stmt.getText(_columnIndexOfBrowseId)
        }
        val _tmpCreatedAt: LocalDateTime?
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp)
        val _tmpLastUpdateTime: LocalDateTime?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateTime)
        }
        _tmpLastUpdateTime = Converters.fromTimestamp(_tmp_1)
        val _tmpIsEditable: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsEditable).toInt()
        _tmpIsEditable = _tmp_2 != 0
        val _tmpBookmarkedAt: LocalDateTime?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfBookmarkedAt)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfBookmarkedAt)
        }
        _tmpBookmarkedAt = Converters.fromTimestamp(_tmp_3)
        val _tmpRemoteSongCount: Int?
        if (_stmt.isNull(_columnIndexOfRemoteSongCount)) {
          _tmpRemoteSongCount = null
        } else {
          _tmpRemoteSongCount = _stmt.getLong(_columnIndexOfRemoteSongCount).toInt()
        }
        val _tmpPlayEndpointParams: String?
        if (_stmt.isNull(_columnIndexOfPlayEndpointParams)) {
          _tmpPlayEndpointParams = null
        } else {
          _tmpPlayEndpointParams = _stmt.getText(_columnIndexOfPlayEndpointParams)
        }
        val _tmpThumbnailUrl: String?
        if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
        }
        val _tmpShuffleEndpointParams: String?
        if (_stmt.isNull(_columnIndexOfShuffleEndpointParams)) {
          _tmpShuffleEndpointParams = null
        } else {
          _tmpShuffleEndpointParams = _stmt.getText(_columnIndexOfShuffleEndpointParams)
        }
        val _tmpRadioEndpointParams: String?
        if (_stmt.isNull(_columnIndexOfRadioEndpointParams)) {
          _tmpRadioEndpointParams = null
        } else {
          _tmpRadioEndpointParams = _stmt.getText(_columnIndexOfRadioEndpointParams)
        }
        val _tmpCustomOrder: Int?
        if (_stmt.isNull(_columnIndexOfCustomOrder)) {
          _tmpCustomOrder = null
        } else {
          _tmpCustomOrder = _stmt.getLong(_columnIndexOfCustomOrder).toInt()
        }
        val _tmpIsLocal: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        _tmpIsLocal = _tmp_4 != 0
        val _tmpIsAutoSync: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsAutoSync).toInt()
        _tmpIsAutoSync = _tmp_5 != 0
        val _tmpSongSortType: String?
        if (_stmt.isNull(_columnIndexOfSongSortType)) {
          _tmpSongSortType = null
        } else {
          _tmpSongSortType = _stmt.getText(_columnIndexOfSongSortType)
        }
        val _tmpSongSortDescending: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfSongSortDescending)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfSongSortDescending).toInt()
        }
        if (_tmp_6 == null) {
          _tmpSongSortDescending = null
        } else {
          _tmpSongSortDescending = _tmp_6 != 0
        }
        val _tmpIsHidden: Boolean
        val _tmp_7: Int
        _tmp_7 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_7 != 0
        _tmpPlaylist = PlaylistEntity(_tmpId, _tmpName, _tmpBrowseId, _tmpCreatedAt,
            _tmpLastUpdateTime, _tmpIsEditable, _tmpBookmarkedAt, _tmpRemoteSongCount,
            _tmpPlayEndpointParams, _tmpThumbnailUrl, _tmpShuffleEndpointParams,
            _tmpRadioEndpointParams, _tmpCustomOrder, _tmpIsLocal, _tmpIsAutoSync,
            _tmpSongSortType, _tmpSongSortDescending, _tmpIsHidden)
        val _tmpSongsCollection: List<String>
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // The id read here is the same one the first pass put in the map, so getValue finds the
        // list.
        _tmpSongsCollection = _songsMap.getValue(_tmpKey_1)
        _result = Playlist(_tmpPlaylist, _tmpSongCount, _tmpSongsCollection)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Resolves the id through local_music_alias before loading the album. If a row with sourceId
   * equal to id and kind 'album' exists, its targetId is loaded; otherwise COALESCE falls back to
   * id itself. For example, an alias from "a" to "b" returns album "b" when asked for "a". An
   * alias row whose targetId is NULL also falls back to id. The result is null when no album
   * matches.
   */
  private fun queryAlbumWithSongs(_connection: SQLiteConnection): AlbumWithSongs? {
    val _sql: String = "SELECT * FROM album WHERE id = COALESCE((SELECT targetId FROM local_music_alias WHERE sourceId = ? AND kind = 'album'), ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The SQL has two placeholders, one in the subquery and one as the COALESCE fallback, so the
      // same id is bound at positions 1 and 2.
      _stmt.bindText(_argIndex, id)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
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
      // These maps are keyed by the album id read from the result row. After alias resolution that
      // id can differ from the id passed to the constructor.
      val _artistsMap: ArrayMap<String, ArrayList<ArtistEntity?>> = ArrayMap<String, ArrayList<ArtistEntity?>>()
      val _songsMap: ArrayMap<String, ArrayList<Song?>> = ArrayMap<String, ArrayList<Song?>>()
      // First pass: register the resolved album id in both maps before the relationship fetchers
      // run.
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_columnIndexOfId)
        if (!_artistsMap.containsKey(_key)) {
          _artistsMap.put(_key, ArrayList<ArtistEntity?>())
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
        if (!_songsMap.containsKey(_tmpKey_1)) {
          _songsMap.put(_tmpKey_1, ArrayList<Song?>())
        }
      }
      // Rewinding here lets the single row be read again for building the album once the related
      // data is loaded.
      _stmt.reset()
      // The _1 fetchers are separate dao methods from the ones used for songs, and they fill lists
      // of ArtistEntity and Song keyed by album id.
      dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity_1(_connection,
          _artistsMap)
      dao.__fetchRelationshipsongAsmoeTordavelArchivetuneDbEntitiesSong_1(_connection, _songsMap)
      val _result: AlbumWithSongs?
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
        // songCount and duration are read straight from the album row and are not computed from
        // the song list attached below.
        _tmpSongCount = _stmt.getLong(_columnIndexOfSongCount).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpExplicit: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfExplicit).toInt()
        _tmpExplicit = _tmp != 0
        // lastUpdateTime is declared non-null. A NULL column, or a null from the converter, throws
        // IllegalStateException through error(). That aborts the whole load, but the finally block
        // still closes the statement.
        val _tmpLastUpdateTime: LocalDateTime
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateTime)
        }
        val _tmp_2: LocalDateTime? = Converters.fromTimestamp(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
        } else {
          _tmpLastUpdateTime = _tmp_2
        }
        val _tmpBookmarkedAt: LocalDateTime?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfBookmarkedAt)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfBookmarkedAt)
        }
        _tmpBookmarkedAt = Converters.fromTimestamp(_tmp_3)
        val _tmpLikedDate: LocalDateTime?
        val _tmp_4: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfLikedDate)
        }
        _tmpLikedDate = Converters.fromTimestamp(_tmp_4)
        val _tmpInLibrary: LocalDateTime?
        val _tmp_5: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfInLibrary)
        }
        _tmpInLibrary = Converters.fromTimestamp(_tmp_5)
        val _tmpIsLocal: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        _tmpIsLocal = _tmp_6 != 0
        _tmpAlbum = AlbumEntity(_tmpId, _tmpPlaylistId, _tmpTitle, _tmpYear, _tmpThumbnailUrl,
            _tmpThemeColor, _tmpSongCount, _tmpDuration, _tmpExplicit, _tmpLastUpdateTime,
            _tmpBookmarkedAt, _tmpLikedDate, _tmpInLibrary, _tmpIsLocal)
        val _tmpArtistsCollection: List<ArtistEntity?>
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        // Both collections are looked up by the resolved id from the row, which matches the keys
        // the first pass inserted.
        _tmpArtistsCollection = _artistsMap.getValue(_tmpKey_2)
        val _tmpSongsCollection: List<Song?>
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        _tmpSongsCollection = _songsMap.getValue(_tmpKey_3)
        // The album's artists and songs come only from the maps, so their contents depend entirely
        // on what the fetchers put there.
        _result = AlbumWithSongs(_tmpAlbum, _tmpArtistsCollection, _tmpSongsCollection)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Hands the connection and the constructor's id to DatabaseDao_Impl.reconcileLocalAlbumLambda0
   * together with the dao, and returns its result unchanged as Any?.
   */
  private fun reconcileLocalAlbum(_connection: SQLiteConnection): Any? {
    return DatabaseDao_Impl.reconcileLocalAlbumLambda0(dao, id, _connection)
  }
}
