/*
 * Tests QueueFacetSearch. choices turns id-tab-name artist and album entries, labels and texts
 * into FacetChoice rows, and matches and rank filter and order them for a search.
 */
package moe.tordavel.archivetune.utils

import moe.tordavel.archivetune.ui.screens.FacetChoice
import org.junit.Assert.assertEquals
import org.junit.Test

class QueueFacetSearchTest {
    private val choices = QueueFacetSearch.choices(
        artists = listOf("a1\tRock Band"),
        albums = listOf("al1\tRock"),
        labels = listOf("hip-hop", "mine"),
        texts = listOf("live"),
    )

    @Test
    fun choicesOfferEachKindAndKnownGenres() {
        // The hip-hop label also yields a genre row named Hip hop, listed first, and the text live
        // yields both a text and a keyword row.
        assertEquals(
            listOf(
                FacetChoice("genre", "hip-hop", "Hip hop"),
                FacetChoice("label", "hip-hop"),
                FacetChoice("label", "mine"),
                FacetChoice("artist", "a1", "Rock Band"),
                FacetChoice("album", "al1", "Rock"),
                FacetChoice("text", "live"),
                FacetChoice("keyword", "live"),
            ),
            choices,
        )
    }

    @Test
    fun searchMatchesNamesFoldedAndRanksExactBeforePrefixBeforeTokens() {
        // The search is trimmed and folded for case and accents, so RÓCK hits the album Rock
        // exactly and ranks it before the artist Rock Band, whose name it only starts.
        val ranked = choices.filter { QueueFacetSearch.matches(it, " RÓCK ") }.sortedBy { QueueFacetSearch.rank(it, " RÓCK ") }
        assertEquals(listOf("al1", "a1"), ranked.map { it.value })
        assertEquals(0, QueueFacetSearch.rank(FacetChoice("label", "Rock"), "rock"))
        // Each search word is found in one of the names, which gives the token rank 2.
        assertEquals(2, QueueFacetSearch.rank(FacetChoice("album", "x", "Greatest Hits", "Rock Band"), "band hits"))
        assertEquals(null, QueueFacetSearch.rank(FacetChoice("label", "mine"), "rock"))
        // An empty search ranks a choice 3.
        assertEquals(3, QueueFacetSearch.rank(FacetChoice("label", "mine"), ""))
    }
}
