/*
 * Turns SQLite query results into Song objects, one query per class: an artist's library or local
 * songs, and the songs available offline. Each class is a Function1 over a SQLiteConnection, so
 * callers run it on a connection they already hold. The DatabaseDao_Impl is used only for its
 * relationship fetchers. Each invoke prepares its SQL and binds its arguments, then steps the
 * result twice. The first pass records every song id as a key in three maps and passes the maps to
 * the dao. After a reset, the second pass builds each SongEntity and reads its artists, album and
 * format back from those maps, which live only for that one call.
 */
package moe.tordavel.archivetune.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import java.time.LocalDateTime
import moe.tordavel.archivetune.db.entities.AlbumEntity
import moe.tordavel.archivetune.db.entities.ArtistEntity
import moe.tordavel.archivetune.db.entities.FormatEntity
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.db.entities.SongEntity

// Reads the library or local songs of an artist (resolved through its local alias, if any),
// with their artists, album and format, ordered by total play time.
private class SongQuery(
    private val artistId: String,
    private val dao: DatabaseDao_Impl,
) : Function1<SQLiteConnection, List<Song>> {
  /**
   * Runs the query on the caller's connection and returns one Song per result row. An artist with
   * no matching songs yields an empty list, never null.
   */
  public   override fun invoke(_connection: SQLiteConnection): List<Song> {
    // The artist filter checks local_music_alias first. With an alias row of sourceId 'a1', kind
    // 'artist' and targetId 'a9', a call for 'a1' matches songs mapped to 'a9'; with no such row,
    // COALESCE falls back to 'a1' itself. Only songs with a non-null inLibrary or with isLocal = 1
    // pass. ORDER BY has no DESC, so the least-played songs come first.
    val _sql: String = "SELECT song.* FROM library_song_artist_map JOIN song ON library_song_artist_map.songId = song.id WHERE artistId = COALESCE((SELECT targetId FROM local_music_alias WHERE sourceId = ? AND kind = 'artist'), ?) AND (inLibrary IS NOT NULL OR song.isLocal = 1) ORDER BY totalPlayTime"
    // use closes the prepared statement when the block ends, also when a column lookup or a step
    // throws.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameter 1 is the sourceId inside the alias subquery.
      _stmt.bindText(_argIndex, artistId)
      _argIndex = 2
      // Parameter 2 is the COALESCE fallback, so the same id must be bound to both placeholders.
      _stmt.bindText(_argIndex, artistId)
      // Indexes are looked up by name in song.*, so column order does not matter. Each named
      // column must exist, though, or the lookup throws before any row is read.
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
      // Three maps keyed by song id. They start empty, grow as ids are added and exist only for
      // this call.
      val _collectionArtist: ArrayMap<String, ArrayList<ArtistEntity>> = ArrayMap(0)
      val _collectionAlbum: ArrayMap<String, AlbumEntity?> = ArrayMap(0)
      val _collectionFormat: ArrayMap<String, FormatEntity?> = ArrayMap(0)
      // The first pass collects ids only, so the relations of all songs can be loaded together
      // instead of one lookup per song.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        // A song id seen twice keeps its first list, so duplicate rows share one artist list.
        if (!_collectionArtist.containsKey(_tmpKey)) {
          _collectionArtist.put(_tmpKey, ArrayList())
        }
        val _tmpAlbumKey: String = _stmt.getText(_columnIndexOfId)
        // Album and format keys start as null, and a song whose relation is not filled in later
        // keeps null. Putting null again for a repeated id changes nothing.
        _collectionAlbum.put(_tmpAlbumKey, null)
        val _tmpFormatKey: String = _stmt.getText(_columnIndexOfId)
        _collectionFormat.put(_tmpFormatKey, null)
      }
      // reset rewinds the statement so it can be stepped again. SQLite keeps bound values across a
      // reset, so the artist id need not be bound again.
      _stmt.reset()
      // The maps go to the dao on the same connection before the second pass reads from them.
      // Moving these calls after that loop would leave every song without artists, album or
      // format.
      dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection,
          _collectionArtist)
      dao.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection,
          _collectionAlbum)
      dao.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection,
          _collectionFormat)
      // The second pass walks the same rows in the same order and rebuilds every column of each
      // row into a SongEntity.
      val _result: MutableList<Song> = ArrayList()
      while (_stmt.step()) {
        val _tmpSong: Song
        val _tmpEntity: SongEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpTitleOverride: Boolean
        // Flags are stored as integers, and any nonzero value reads as true: a stored 1 or 2 gives
        // true, 0 gives false.
        _tmpTitleOverride = _stmt.getLong(_columnIndexOfTitleOverride).toInt() != 0
        val _tmpDuration: Int
        // duration is read as a Long and narrowed with toInt, which keeps only the low 32 bits of
        // a value outside the Int range.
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
        _tmpExplicit = _stmt.getLong(_columnIndexOfExplicit).toInt() != 0
        val _tmpYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null
        } else {
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpDateRaw: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmpDateRaw = null
        } else {
          _tmpDateRaw = _stmt.getLong(_columnIndexOfDate)
        }
        val _tmpDate: LocalDateTime?
        val _tmpDateTimestamp: Long? = _tmpDateRaw
        // Date columns are read as nullable Long timestamps and turned into LocalDateTime by
        // Converters.fromTimestamp. A SQL NULL reaches it as a null Long.
        _tmpDate = Converters.fromTimestamp(_tmpDateTimestamp)
        val _tmpDateModifiedRaw: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModifiedRaw = null
        } else {
          _tmpDateModifiedRaw = _stmt.getLong(_columnIndexOfDateModified)
        }
        val _tmpDateModified: LocalDateTime?
        val _tmpDateModifiedTimestamp: Long? = _tmpDateModifiedRaw
        _tmpDateModified = Converters.fromTimestamp(_tmpDateModifiedTimestamp)
        val _tmpLiked: Boolean
        _tmpLiked = _stmt.getLong(_columnIndexOfLiked).toInt() != 0
        val _tmpLikedDateRaw: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _tmpLikedDateRaw = null
        } else {
          _tmpLikedDateRaw = _stmt.getLong(_columnIndexOfLikedDate)
        }
        val _tmpLikedDate: LocalDateTime?
        val _tmpLikedDateTimestamp: Long? = _tmpLikedDateRaw
        _tmpLikedDate = Converters.fromTimestamp(_tmpLikedDateTimestamp)
        val _tmpTotalPlayTime: Long
        // totalPlayTime stays a Long; it is the same column the query sorts by.
        _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
        val _tmpInLibraryRaw: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _tmpInLibraryRaw = null
        } else {
          _tmpInLibraryRaw = _stmt.getLong(_columnIndexOfInLibrary)
        }
        val _tmpInLibrary: LocalDateTime?
        val _tmpInLibraryTimestamp: Long? = _tmpInLibraryRaw
        _tmpInLibrary = Converters.fromTimestamp(_tmpInLibraryTimestamp)
        val _tmpDateDownloadRaw: Long?
        if (_stmt.isNull(_columnIndexOfDateDownload)) {
          _tmpDateDownloadRaw = null
        } else {
          _tmpDateDownloadRaw = _stmt.getLong(_columnIndexOfDateDownload)
        }
        val _tmpDateDownload: LocalDateTime?
        val _tmpDateDownloadTimestamp: Long? = _tmpDateDownloadRaw
        _tmpDateDownload = Converters.fromTimestamp(_tmpDateDownloadTimestamp)
        val _tmpIsMusicVideo: Boolean
        _tmpIsMusicVideo = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt() != 0
        val _tmpIsPodcast: Boolean
        _tmpIsPodcast = _stmt.getLong(_columnIndexOfIsPodcast).toInt() != 0
        val _tmpIsLocal: Boolean
        _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt() != 0
        _tmpEntity = SongEntity(id=_tmpId, title=_tmpTitle, titleOverride=_tmpTitleOverride,
            duration=_tmpDuration, thumbnailUrl=_tmpThumbnailUrl, albumId=_tmpAlbumId,
            albumName=_tmpAlbumName, albumArtist=_tmpAlbumArtist, trackNumber=_tmpTrackNumber,
            discNumber=_tmpDiscNumber, explicit=_tmpExplicit, year=_tmpYear, date=_tmpDate,
            dateModified=_tmpDateModified, liked=_tmpLiked, likedDate=_tmpLikedDate,
            totalPlayTime=_tmpTotalPlayTime, inLibrary=_tmpInLibrary,
            dateDownload=_tmpDateDownload, isMusicVideo=_tmpIsMusicVideo, isPodcast=_tmpIsPodcast,
            isLocal=_tmpIsLocal)
        // getValue throws for a missing key. Every id in this pass was added in the first pass, so
        // the lookup always finds a list, which may be empty.
        val _tmpArtistsCollection: ArrayList<ArtistEntity> = _collectionArtist.getValue(_stmt.getText(_columnIndexOfId))
        // get returns null both for a missing key and for a key whose value is still null, so a
        // song without album or format gets null here.
        val _tmpAlbumCollection: AlbumEntity? = _collectionAlbum.get(_stmt.getText(_columnIndexOfId))
        val _tmpFormatsCollection: FormatEntity? = _collectionFormat.get(_stmt.getText(_columnIndexOfId))
        _tmpSong = Song(song=_tmpEntity, artists=_tmpArtistsCollection, album=_tmpAlbumCollection,
            format=_tmpFormatsCollection)
        // Rows are appended in query order, so the list keeps the play-time ordering.
        _result.add(_tmpSong)
      }
      // The list belongs to this call alone; the class keeps no state between calls.
      return _result
    }
  }
}

// Reads the songs playable offline (local, downloaded or cached for the given session),
// leaving out songs of blocked artists and songs excluded from playback directly, through an
// excluded album or through their alias and archive import links; ordered by title.
private class OfflineSongQuery(
    private val sessionId: String,
    private val dao: DatabaseDao_Impl,
) : Function1<SQLiteConnection, List<Song>> {
  /**
   * Runs the offline query on the caller's connection with the same two-pass scheme as SongQuery.
   * A song qualifies if it is local, has an offline_download row, or has an offline_cached_audio
   * row with this session id; cache rows of other sessions do not count. Any artist linked to the
   * song in library_song_artist_map with blockedAt set removes the song.
   */
  public   override fun invoke(_connection: SQLiteConnection): List<Song> {
    // blocked_albums starts from playback_album_exclusion and follows album_edges, which link
    // alias pairs, and each album with its playlistId, in both directions. UNION drops repeats, so
    // cycles end. Example: excluding album X, with alias X to Y and Y's playlistId P, blocks X, Y
    // and P. Songs with those albumIds or song_album_map rows, plus those in
    // playback_song_exclusion and playback_album_exclusion_member, seed expanded. That set then
    // follows song aliases and archive-import links both ways, so excluding S also drops T when
    // music_archive_import pairs them.
    val _sql: String = """
        |
        |        SELECT song.* FROM song WHERE (song.isLocal = 1 OR EXISTS (SELECT 1 FROM offline_download WHERE songId = song.id) OR EXISTS (SELECT 1 FROM offline_cached_audio WHERE songId = song.id AND sessionId = ?))
        |    AND NOT EXISTS (SELECT 1 FROM library_song_artist_map JOIN artist ON artist.id = library_song_artist_map.artistId
        |        WHERE songId = song.id AND artist.blockedAt IS NOT NULL)
        |    AND song.id NOT IN (
        |        WITH RECURSIVE blocked_albums AS (
        |        WITH RECURSIVE album_edges(sourceId,targetId) AS (
        |            SELECT sourceId,targetId FROM local_music_alias WHERE kind = 'album'
        |            UNION SELECT targetId,sourceId FROM local_music_alias WHERE kind = 'album'
        |            UNION SELECT id,playlistId FROM album WHERE playlistId IS NOT NULL
        |            UNION SELECT playlistId,id FROM album WHERE playlistId IS NOT NULL
        |        ), album_closure(albumId) AS (
        |            SELECT albumId FROM playback_album_exclusion
        |            UNION SELECT edges.targetId FROM album_edges edges JOIN album_closure blocked ON edges.sourceId = blocked.albumId
        |        ) SELECT albumId FROM album_closure
        |    ), song_edges(sourceId,targetId) AS (
        |            SELECT sourceId,targetId FROM local_music_alias WHERE kind = 'song'
        |            UNION SELECT targetId,sourceId FROM local_music_alias WHERE kind = 'song'
        |            UNION SELECT sourceId,songId FROM music_archive_import
        |            UNION SELECT songId,sourceId FROM music_archive_import
        |        ), blocked_sources(songId) AS (
        |            SELECT songId FROM playback_song_exclusion
        |            UNION SELECT songId FROM playback_album_exclusion_member
        |            UNION SELECT id FROM song WHERE albumId IN (SELECT albumId FROM blocked_albums)
        |            UNION SELECT songId FROM song_album_map WHERE albumId IN (SELECT albumId FROM blocked_albums)
        |        ), expanded(songId) AS (
        |            SELECT songId FROM blocked_sources
        |            UNION SELECT edges.targetId FROM song_edges edges JOIN expanded blocked ON edges.sourceId = blocked.songId
        |        ) SELECT songId FROM expanded
        |    )
        |        ORDER BY song.title COLLATE NOCASE
        |    
        """.trimMargin()
    // trimMargin strips each line up to its leading '|' before the text is prepared, and use
    // closes the statement when the block ends.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The only placeholder is the session id in the cached-audio check, so one binding is
      // enough.
      _stmt.bindText(_argIndex, sessionId)
      // These are the same columns as in SongQuery, since both select song.*; a missing column
      // throws here.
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
      val _collectionArtist: ArrayMap<String, ArrayList<ArtistEntity>> = ArrayMap(0)
      val _collectionAlbum: ArrayMap<String, AlbumEntity?> = ArrayMap(0)
      val _collectionFormat: ArrayMap<String, FormatEntity?> = ArrayMap(0)
      // The first pass collects ids only; a repeated id would reuse its first artist list.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionArtist.containsKey(_tmpKey)) {
          _collectionArtist.put(_tmpKey, ArrayList())
        }
        val _tmpAlbumKey: String = _stmt.getText(_columnIndexOfId)
        _collectionAlbum.put(_tmpAlbumKey, null)
        val _tmpFormatKey: String = _stmt.getText(_columnIndexOfId)
        _collectionFormat.put(_tmpFormatKey, null)
      }
      // This rewinds without rebinding; the session id stays bound for the second pass.
      _stmt.reset()
      // Relations must be loaded into the maps before the second pass reads them.
      dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection,
          _collectionArtist)
      dao.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection,
          _collectionAlbum)
      dao.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection,
          _collectionFormat)
      val _result: MutableList<Song> = ArrayList()
      // The second pass walks the same rows in title order and maps each column as in SongQuery.
      while (_stmt.step()) {
        val _tmpSong: Song
        val _tmpEntity: SongEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpTitleOverride: Boolean
        // A stored 2 reads as true, and only 0 reads as false.
        _tmpTitleOverride = _stmt.getLong(_columnIndexOfTitleOverride).toInt() != 0
        val _tmpDuration: Int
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
        _tmpExplicit = _stmt.getLong(_columnIndexOfExplicit).toInt() != 0
        val _tmpYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpYear = null
        } else {
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpDateRaw: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmpDateRaw = null
        } else {
          _tmpDateRaw = _stmt.getLong(_columnIndexOfDate)
        }
        val _tmpDate: LocalDateTime?
        val _tmpDateTimestamp: Long? = _tmpDateRaw
        // A null timestamp column goes into fromTimestamp as a null Long, as in SongQuery.
        _tmpDate = Converters.fromTimestamp(_tmpDateTimestamp)
        val _tmpDateModifiedRaw: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModifiedRaw = null
        } else {
          _tmpDateModifiedRaw = _stmt.getLong(_columnIndexOfDateModified)
        }
        val _tmpDateModified: LocalDateTime?
        val _tmpDateModifiedTimestamp: Long? = _tmpDateModifiedRaw
        _tmpDateModified = Converters.fromTimestamp(_tmpDateModifiedTimestamp)
        val _tmpLiked: Boolean
        _tmpLiked = _stmt.getLong(_columnIndexOfLiked).toInt() != 0
        val _tmpLikedDateRaw: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _tmpLikedDateRaw = null
        } else {
          _tmpLikedDateRaw = _stmt.getLong(_columnIndexOfLikedDate)
        }
        val _tmpLikedDate: LocalDateTime?
        val _tmpLikedDateTimestamp: Long? = _tmpLikedDateRaw
        _tmpLikedDate = Converters.fromTimestamp(_tmpLikedDateTimestamp)
        val _tmpTotalPlayTime: Long
        _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
        val _tmpInLibraryRaw: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _tmpInLibraryRaw = null
        } else {
          _tmpInLibraryRaw = _stmt.getLong(_columnIndexOfInLibrary)
        }
        val _tmpInLibrary: LocalDateTime?
        val _tmpInLibraryTimestamp: Long? = _tmpInLibraryRaw
        _tmpInLibrary = Converters.fromTimestamp(_tmpInLibraryTimestamp)
        val _tmpDateDownloadRaw: Long?
        if (_stmt.isNull(_columnIndexOfDateDownload)) {
          _tmpDateDownloadRaw = null
        } else {
          _tmpDateDownloadRaw = _stmt.getLong(_columnIndexOfDateDownload)
        }
        val _tmpDateDownload: LocalDateTime?
        val _tmpDateDownloadTimestamp: Long? = _tmpDateDownloadRaw
        _tmpDateDownload = Converters.fromTimestamp(_tmpDateDownloadTimestamp)
        val _tmpIsMusicVideo: Boolean
        _tmpIsMusicVideo = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt() != 0
        val _tmpIsPodcast: Boolean
        _tmpIsPodcast = _stmt.getLong(_columnIndexOfIsPodcast).toInt() != 0
        val _tmpIsLocal: Boolean
        // isLocal is read back although it was a filter term, because a downloaded or cached song
        // can still have it as 0.
        _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt() != 0
        _tmpEntity = SongEntity(id=_tmpId, title=_tmpTitle, titleOverride=_tmpTitleOverride,
            duration=_tmpDuration, thumbnailUrl=_tmpThumbnailUrl, albumId=_tmpAlbumId,
            albumName=_tmpAlbumName, albumArtist=_tmpAlbumArtist, trackNumber=_tmpTrackNumber,
            discNumber=_tmpDiscNumber, explicit=_tmpExplicit, year=_tmpYear, date=_tmpDate,
            dateModified=_tmpDateModified, liked=_tmpLiked, likedDate=_tmpLikedDate,
            totalPlayTime=_tmpTotalPlayTime, inLibrary=_tmpInLibrary,
            dateDownload=_tmpDateDownload, isMusicVideo=_tmpIsMusicVideo, isPodcast=_tmpIsPodcast,
            isLocal=_tmpIsLocal)
        // Every id got a list in the first pass, so getValue does not throw here, and a song with
        // no artists gets an empty list.
        val _tmpArtistsCollection: ArrayList<ArtistEntity> = _collectionArtist.getValue(_stmt.getText(_columnIndexOfId))
        // Album and format stay null when no matching entity was put into the map.
        val _tmpAlbumCollection: AlbumEntity? = _collectionAlbum.get(_stmt.getText(_columnIndexOfId))
        val _tmpFormatsCollection: FormatEntity? = _collectionFormat.get(_stmt.getText(_columnIndexOfId))
        _tmpSong = Song(song=_tmpEntity, artists=_tmpArtistsCollection, album=_tmpAlbumCollection,
            format=_tmpFormatsCollection)
        // Order follows ORDER BY song.title COLLATE NOCASE, so 'abc' and 'ABC' sort as equal.
        _result.add(_tmpSong)
      }
      // An empty list comes back when nothing passes the offline filters.
      return _result
    }
  }
}
