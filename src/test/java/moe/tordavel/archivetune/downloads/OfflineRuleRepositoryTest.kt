/*
 * Checks OfflineRuleRepository.songs against a four-song library in which only the three local or
 * downloaded songs can match. Setup stores the songs with addSong, indexes each one through
 * OfflineLibraryIndexer and builds the repository. ids runs a query blocking and keeps the song
 * ids in result order, so each expectation also pins the sort.
 */
package moe.tordavel.archivetune.downloads

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import moe.tordavel.archivetune.App
import moe.tordavel.archivetune.addSong
import moe.tordavel.archivetune.db.MusicDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineRuleRepositoryTest {
    private lateinit var database: MusicDatabase
    private lateinit var repository: OfflineRuleRepository

    @Before
    fun library() {
        database = ApplicationProvider.getApplicationContext<App>().database
        database.addSong("rock", "Highway Song", 1979, "al1" to "Road", local = true, artists = listOf("a1" to "Band One"), tags = listOf("Rock"))
        database.addSong("jazz", "Blue Night", 1959, "al2" to "Night", downloaded = true, artists = listOf("a2" to "Trio"), keywords = listOf("live"))
        database.addSong("pop", "Summer Hit", 2005, "al1" to "Road", local = true, artists = listOf("a1" to "Band One", "a3" to "Guest"), keywords = listOf("live", "radio"))
        // not offline: never matched
        database.addSong("remote", "Highway Remote", 1980, artists = listOf("a1" to "Band One"), tags = listOf("Rock"))
        // each song is indexed as it is stored, as the app's start-up sync may already have run
        runBlocking { listOf("rock", "jazz", "pop", "remote").forEach { OfflineLibraryIndexer(database).index(it) } }
        repository = OfflineRuleRepository(database)
    }

    private fun ids(query: String, matchAny: Boolean = false, sort: String = OfflineRuleRepository.SORT_TITLE) =
        runBlocking { repository.songs(query, matchAny, sort).map { it.id } }

    @Test
    fun eachRuleFormSelectsItsSongs() {
        // Titles sort as Blue Night, Highway Song, Summer Hit, so the title order is jazz, rock,
        // pop.
        assertEquals(listOf("jazz", "rock", "pop"), ids(""))
        assertEquals(listOf("rock"), ids("highway"))
        assertEquals(listOf("rock"), ids("title:\"highway song\""))
        // genre: matches the library tag "Rock" whatever its case, while tag: and keyword: below
        // match source keywords.
        assertEquals(listOf("rock"), ids("genre:rock"))
        assertEquals(listOf("rock", "pop"), ids("artistid:a1"))
        assertEquals(listOf("rock", "pop"), ids("albumid:al1"))
        assertEquals(listOf("jazz", "pop"), ids("keyword:live"))
        assertEquals(listOf("pop"), ids("tag:radio"))
        // Both rock (1979) and remote (1980) fall in the range, but remote is not offline.
        assertEquals(listOf("rock"), ids("year:1970-1990"))
        assertEquals(listOf("jazz"), ids("downloaded:true"))
        // false keeps the offline songs that have no download record, here the two local ones.
        assertEquals(listOf("rock", "pop"), ids("downloaded:false"))
    }

    @Test
    fun plainTermsJoinWithAndOrWithOrWhenMatchAny() {
        assertEquals(listOf("pop"), ids("artistid:a1 keyword:live"))
        // With matchAny the result is the union of rock and pop by artist with jazz and pop by
        // keyword.
        assertEquals(listOf("jazz", "rock", "pop"), ids("artistid:a1 keyword:live", matchAny = true))
        // year and downloaded restrict even when the terms match any
        assertEquals(listOf("rock"), ids("artistid:a1 keyword:live year:1970-1990", matchAny = true))
    }

    @Test
    fun v2GroupsCombineWithNotAndOr() {
        assertEquals(listOf("jazz"), ids("v2:NOT (artistid:\"a1\")"))
        assertEquals(listOf("jazz", "rock"), ids("v2:(genre:\"Rock\" OR downloaded:true)"))
        assertEquals(listOf("pop"), ids("v2:(keyword:\"live\" AND NOT (downloaded:true))"))
        // jazz comes in by its 1959 year, and pop by having both a3 and radio.
        assertEquals(listOf("jazz", "pop"), ids("v2:(year:1950-1960 OR (artistid:\"a3\" AND keyword:\"radio\"))"))
    }

    @Test
    fun sortsAndIndexesNewOfflineSongs() {
        // By year (1959, 1979, 2005) the order is the same as by title.
        assertEquals(listOf("jazz", "rock", "pop"), ids("", sort = "year"))
        // remote becomes offline through a download record and is indexed again; "Highway Remote"
        // then sorts before "Highway Song".
        database.openHelper.writableDatabase.execSQL("INSERT INTO offline_download (songId, completedAtMs) VALUES ('remote', 2)")
        runBlocking { OfflineLibraryIndexer(database).index("remote") }
        assertEquals(listOf("remote", "rock"), ids("highway"))
    }

    @Test
    fun badRuleFailsWithItsMessage() {
        // The OR has no term after it, so parsing fails at the end of the text.
        val error = assertThrows(IllegalArgumentException::class.java) { ids("v2:(genre:\"Rock\" OR") }
        assertEquals("Expected a term at the end", error.message)
        assertThrows(IllegalArgumentException::class.java) { ids("mood:happy") }
    }
}
