// Written by hand in the shape of Room 2.7+/KSP output (this build runs no annotation processor).
package moe.tordavel.archivetune.db

import androidx.room.EntityInsertAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import moe.tordavel.archivetune.db.entities.OfflineDownloadEntity
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.db.entities.SongEntity

/**
 * Room database implementation for InternalDatabase. The open delegate creates the schema from
 * CREATE_STATEMENTS, the invalidation tracker covers every table in TABLES, and the DAO is built
 * lazily. Creating, dropping and clearing the schema all work from the companion's table list and
 * DDL.
 */
class InternalDatabase_Impl : InternalDatabase() {
    /**
     * Built on the first access of dao, so every caller shares one DatabaseDaoImpl per database
     * instance.
     */
    private val _dao: Lazy<DatabaseDao> = lazy { DatabaseDaoImpl(this) }

    override val dao: DatabaseDao get() = _dao.value

    /**
     * The same hash is passed as both the identity and the legacy hash. When Room opens an
     * existing file, it compares this hash with the one stored in room_master_table.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            // Runs on a fresh file. Every table and the artistId index are created first, then the
            // master table row, so the identity hash is recorded only once the schema exists.
            override fun createAllTables(connection: SQLiteConnection) {
                CREATE_STATEMENTS.forEach { connection.execSQL(it) }
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row id 42 is the row Room reads the identity hash from; INSERT OR REPLACE keeps
                // it a single row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Drops the tables by name only. The song_artist_map index is dropped along with its
            // table, and room_master_table is left in place.
            override fun dropAllTables(connection: SQLiteConnection) {
                TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(connection: SQLiteConnection) {}

            // Starts the invalidation tracker on this connection; the Flow queries in
            // DatabaseDaoImpl rely on it to re-run after writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes Room's full-text sync triggers before any migration step runs.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            // Version 1 is the only schema; there is no migration whose result needs checking.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
        }

    // The full-text table is observed through its content shadow table (no triggers on virtual tables).
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mapOf("offline_search" to "offline_search_content"), emptyMap(), *TABLES)

    /**
     * Deletes the rows of every table in TABLES. The false argument tells Room there are no
     * foreign keys to suspend while it does so.
     */
    override fun clearAllTables() {
        super.performClear(false, *TABLES)
    }

    /**
     * Declares that DatabaseDao needs no type converters. This matches DatabaseDaoImpl, which
     * binds and reads only text and integers.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(DatabaseDao::class to emptyList())

    /**
     * There are no auto-migrations, so there are no specs to require and no migrations to create.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    companion object {
        private const val IDENTITY_HASH = "5b1f0c2e9d7a4e6b8c3f1a0d2e4b6c8a"

        // Every name here is dropped by dropAllTables, cleared by clearAllTables and observed by
        // the invalidation tracker.
        val TABLES = arrayOf(
            "song", "artist", "song_artist_map", "library_tag", "source_keyword", "offline_download",
            "offline_search", "smart_queue",
        )

        // Columns of song, artist, song_artist_map, offline_download and offline_search follow
        // ../shared/reference-schema.sql.
        private val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `song` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `titleOverride` INTEGER NOT NULL, " +
                "`duration` INTEGER NOT NULL, `thumbnailUrl` TEXT, `albumId` TEXT, `albumName` TEXT, `albumArtist` TEXT, " +
                "`trackNumber` INTEGER, `discNumber` INTEGER, `explicit` INTEGER NOT NULL, `year` INTEGER, `date` INTEGER, " +
                "`dateModified` INTEGER, `liked` INTEGER NOT NULL, `likedDate` INTEGER, `totalPlayTime` INTEGER NOT NULL, " +
                "`inLibrary` INTEGER, `dateDownload` INTEGER, `isMusicVideo` INTEGER NOT NULL, `isPodcast` INTEGER NOT NULL, " +
                "`isLocal` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `artist` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `blockedAt` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `song_artist_map` (`songId` TEXT NOT NULL, `artistId` TEXT NOT NULL, " +
                "`position` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`songId`, `artistId`))",
            "CREATE INDEX IF NOT EXISTS `index_song_artist_map_artistId` ON `song_artist_map` (`artistId`)",
            "CREATE TABLE IF NOT EXISTS `library_tag` (`songId` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`songId`, `tag`))",
            "CREATE TABLE IF NOT EXISTS `source_keyword` (`songId` TEXT NOT NULL, `keyword` TEXT NOT NULL, PRIMARY KEY(`songId`, `keyword`))",
            "CREATE TABLE IF NOT EXISTS `offline_download` (`songId` TEXT NOT NULL, `completedAtMs` INTEGER NOT NULL, PRIMARY KEY(`songId`))",
            "CREATE VIRTUAL TABLE IF NOT EXISTS `offline_search` USING FTS4(`songId` TEXT NOT NULL, `text` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `tags` TEXT NOT NULL, " +
                "`lyrics` TEXT NOT NULL, `metadata` TEXT NOT NULL, notindexed=`songId`)",
            "CREATE TABLE IF NOT EXISTS `smart_queue` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `query` TEXT NOT NULL, " +
                "`matchAny` INTEGER NOT NULL, `sort` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}

/**
 * Implements DatabaseDao with prepared SQLite statements. One-shot reads and writes go through
 * performSuspending, and observed queries go through createFlow over the tables they read. The
 * companion assembles the offline condition and the search-document SQL. Every prepared statement
 * is closed in a finally block, so an error during binding or reading does not leave it open.
 */
class DatabaseDaoImpl(private val __db: RoomDatabase) : DatabaseDao {
    /**
     * Binds a SmartQueueEntity into the smart_queue insert. OR REPLACE makes a row with an
     * existing id overwrite the old row, which upsert relies on.
     */
    private val __insertAdapterOfSmartQueueEntity = object : EntityInsertAdapter<SmartQueueEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `smart_queue` (`id`,`name`,`query`,`matchAny`,`sort`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SmartQueueEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.query)
            // Booleans are stored as 1 or 0, and smartQueues maps any non-zero value back to true.
            statement.bindLong(4, if (entity.matchAny) 1L else 0L)
            statement.bindText(5, entity.sort)
        }
    }

    /**
     * Emits the full list again whenever smart_queue changes. Ties on the case-insensitive name
     * are broken by id, so queues named 'mix' and 'Mix' keep a stable order.
     */
    override fun smartQueues(): Flow<List<SmartQueueEntity>> =
        createFlow(__db, false, arrayOf("smart_queue")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM smart_queue ORDER BY name COLLATE NOCASE, id")
            try {
                // Column positions are looked up once by name before stepping; a missing column
                // throws rather than reading the wrong one.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfQuery = getColumnIndexOrThrow(_stmt, "query")
                val _columnIndexOfMatchAny = getColumnIndexOrThrow(_stmt, "matchAny")
                val _columnIndexOfSort = getColumnIndexOrThrow(_stmt, "sort")
                val _result = mutableListOf<SmartQueueEntity>()
                while (_stmt.step()) {
                    _result.add(
                        SmartQueueEntity(
                            _stmt.getText(_columnIndexOfId),
                            _stmt.getText(_columnIndexOfName),
                            _stmt.getText(_columnIndexOfQuery),
                            _stmt.getLong(_columnIndexOfMatchAny) != 0L,
                            _stmt.getText(_columnIndexOfSort),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Runs on a writable connection inside a transaction, and an existing id replaces the whole
     * row.
     */
    override suspend fun upsert(queue: SmartQueueEntity): Unit =
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfSmartQueueEntity.insert(_connection, queue) }

    /**
     * An id with no matching row updates nothing and raises no error.
     */
    override suspend fun renameSmartQueue(id: String, name: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            execute(_connection, "UPDATE smart_queue SET name = ? WHERE id = ?", name, id)
        }

    /**
     * A tag counts only when its songId passes OFFLINE_SONG_ID. DISTINCT collapses a tag shared by
     * several songs into one entry. The Flow re-runs on changes to library_tag as well as to song
     * and offline_download.
     */
    override fun offlineLibraryTags(): Flow<List<String>> = strings(
        "SELECT DISTINCT tag FROM library_tag WHERE $OFFLINE_SONG_ID ORDER BY tag COLLATE NOCASE",
        "library_tag",
    )

    override fun offlineSourceKeywords(): Flow<List<String>> = strings(
        "SELECT DISTINCT keyword FROM source_keyword WHERE $OFFLINE_SONG_ID ORDER BY keyword COLLATE NOCASE",
        "source_keyword",
    )

    /**
     * The join ties each artist to its songs, so the offline test applies to
     * song_artist_map.songId. A tab (char 9) separates id from name: id 'a1' with name 'Nina'
     * gives 'a1' then a tab then 'Nina'.
     */
    override fun offlineArtists(): Flow<List<String>> = strings(
        "SELECT DISTINCT artist.id || char(9) || artist.name FROM artist JOIN song_artist_map ON song_artist_map.artistId = artist.id " +
            "WHERE $OFFLINE_SONG_ID ORDER BY artist.name COLLATE NOCASE",
        "artist", "song_artist_map",
    )

    /**
     * Reads only the song table, which strings already watches. A null album name becomes empty,
     * so album 'b7' without a name yields 'b7' followed by a tab. DISTINCT applies to the combined
     * string, so one album id appears once for each distinct name.
     */
    override fun offlineAlbums(): Flow<List<String>> = strings(
        "SELECT DISTINCT albumId || char(9) || COALESCE(albumName, '') FROM song WHERE albumId IS NOT NULL AND $OFFLINE_ID " +
            "ORDER BY albumName COLLATE NOCASE",
    )

    /**
     * Runs the caller's query read-only and outside a transaction. The query must return at least
     * the eight columns read below. Each row becomes a SongEntity, with the nullable columns
     * checked before they are read.
     */
    override suspend fun songs(query: RoomRawQuery): List<SongEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(query.sql)
            try {
                // Arguments are bound before the first step, as SQLite requires.
                query.getBindingFunction().invoke(_stmt)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfThumbnailUrl = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfAlbumId = getColumnIndexOrThrow(_stmt, "albumId")
                val _columnIndexOfAlbumName = getColumnIndexOrThrow(_stmt, "albumName")
                val _columnIndexOfYear = getColumnIndexOrThrow(_stmt, "year")
                val _columnIndexOfIsLocal = getColumnIndexOrThrow(_stmt, "isLocal")
                val _result = mutableListOf<SongEntity>()
                while (_stmt.step()) {
                    _result.add(
                        SongEntity(
                            _stmt.getText(_columnIndexOfId),
                            _stmt.getText(_columnIndexOfTitle),
                            _stmt.getLong(_columnIndexOfDuration).toInt(),
                            if (_stmt.isNull(_columnIndexOfThumbnailUrl)) null else _stmt.getText(_columnIndexOfThumbnailUrl),
                            if (_stmt.isNull(_columnIndexOfAlbumId)) null else _stmt.getText(_columnIndexOfAlbumId),
                            if (_stmt.isNull(_columnIndexOfAlbumName)) null else _stmt.getText(_columnIndexOfAlbumName),
                            if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getLong(_columnIndexOfYear).toInt(),
                            _stmt.getLong(_columnIndexOfIsLocal) != 0L,
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * A second finished download of the same songId replaces its completedAtMs instead of adding a
     * row.
     */
    override suspend fun insertDownloaded(download: OfflineDownloadEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("INSERT OR REPLACE INTO `offline_download` (`songId`,`completedAtMs`) VALUES (?,?)")
            try {
                _stmt.bindText(1, download.songId)
                _stmt.bindLong(2, download.completedAtMs)
                // A single step executes the insert; it produces no result row to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns a one-time snapshot rather than a Flow, so downloads that finish later are not
     * reflected in it.
     */
    override suspend fun downloadedSongIds(): List<String> =
        performSuspending(__db, true, false) { _connection -> readStrings(_connection, "SELECT songId FROM offline_download") }

    /**
     * Both statements run in one transaction, so the old document is removed and the new one
     * inserted together. When the song is no longer offline, the insert selects no row and the
     * song is left without a document.
     */
    override suspend fun reindexOfflineSearch(songId: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            execute(_connection, "DELETE FROM offline_search WHERE songId = ?", songId)
            execute(_connection, insertSearchDocuments("song.id = ?"), songId)
        }

    /**
     * Also runs in one transaction. It first deletes documents whose song is not offline,
     * including songs no longer in the song table, then inserts documents for offline songs that
     * have none. A second run with unchanged data does nothing. Existing documents are not
     * rebuilt; reindexOfflineSearch does that for one song.
     */
    override suspend fun syncOfflineSearch(): Unit =
        performSuspending(__db, false, true) { _connection ->
            execute(_connection, "DELETE FROM offline_search WHERE songId NOT IN (SELECT id FROM song WHERE $OFFLINE_ID)")
            execute(_connection, insertSearchDocuments("song.id NOT IN (SELECT songId FROM offline_search)"))
        }

    /**
     * The offline condition reads song and offline_download, so every facet always watches both,
     * plus its own tables. A change to any of them re-runs sql and emits a new list.
     */
    private fun strings(sql: String, vararg tables: String): Flow<List<String>> =
        createFlow(__db, false, arrayOf("song", "offline_download", *tables)) { _connection -> readStrings(_connection, sql) }

    /** The first column of every row of [sql]. */
    private fun readStrings(_connection: SQLiteConnection, sql: String): List<String> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            val _result = mutableListOf<String>()
            while (_stmt.step()) _result.add(_stmt.getText(0))
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds each arg as text at positions 1, 2 and so on, in order. It is used only for statements
     * that return no rows, which a single step runs.
     */
    private fun execute(_connection: SQLiteConnection, sql: String, vararg args: String) {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            args.forEachIndexed { index, arg -> _stmt.bindText(index + 1, arg) }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * The search text joins title, artist, album, tags and metadata with single spaces and trims
     * only the ends. For example, title 'Blue', artists 'Ann Bo', no album or tags, album artist
     * 'Cy' and year 1999 give metadata 'Cy 1999' and text 'Blue Ann Bo   Cy 1999', where the empty
     * parts remain as extra inner spaces.
     */
    companion object {
        /** The condition that the song with [column]'s id is offline: local, or downloaded. */
        private fun offline(column: String) =
            "($column IN (SELECT id FROM song WHERE isLocal = 1) OR $column IN (SELECT songId FROM offline_download))"

        /**
         * OFFLINE_SONG_ID fits tables with a songId column, and OFFLINE_ID fits the song table's
         * own id. A song with isLocal = 0 and no offline_download row fails both subqueries and is
         * left out.
         */
        private val OFFLINE_SONG_ID = offline("songId")
        private val OFFLINE_ID = offline("id")

        /**
         * One search document per offline song that meets [condition]: artist names,
         * the user's tags with the source keywords, and album artist with year as metadata. No
         * lyrics are stored offline yet, so that column stays empty.
         */
        private fun insertSearchDocuments(condition: String) = """
            INSERT INTO offline_search (songId, text, title, artist, album, tags, lyrics, metadata)
            SELECT id, trim(title || ' ' || artist || ' ' || album || ' ' || tags || ' ' || metadata), title, artist, album, tags, '', metadata
            FROM (
                SELECT song.id AS id, song.title AS title,
                    COALESCE((SELECT group_concat(artist.name, ' ') FROM song_artist_map JOIN artist ON artist.id = song_artist_map.artistId
                        WHERE song_artist_map.songId = song.id), '') AS artist,
                    COALESCE(song.albumName, '') AS album,
                    trim(COALESCE((SELECT group_concat(tag, ' ') FROM library_tag WHERE songId = song.id), '') || ' ' ||
                        COALESCE((SELECT group_concat(keyword, ' ') FROM source_keyword WHERE songId = song.id), '')) AS tags,
                    trim(COALESCE(song.albumArtist, '') || ' ' || COALESCE(song.year, '')) AS metadata
                FROM song WHERE ${offline("song.id")} AND $condition
            )
        """.trimIndent()
    }
}
