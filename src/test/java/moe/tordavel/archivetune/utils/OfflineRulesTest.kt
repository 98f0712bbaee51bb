/*
 * Tests the rule text layer with no database. OfflineRuleQuery.parse reads plain queries,
 * OfflineDownloadRule.parseV2 and validate read v2 expressions, and OfflineQueueSelection turns
 * sets of tags, artists, keywords and years into a query and back. The Robolectric runner is
 * needed because a selection with bad years shows a toast, which is read through ShadowToast after
 * idling the main looper.
 */
package moe.tordavel.archivetune.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OfflineRulesTest {
    /**
     * Runs block, expects an IllegalArgumentException and returns its message for comparing.
     */
    private fun message(block: () -> Unit) = assertThrows(IllegalArgumentException::class.java, block).message

    @Test
    fun parseReadsFieldsPhrasesYearsAndDownloaded() {
        // In the quoted tag value a doubled quote stands for one, so say ""hi"" reads as say "hi".
        // The field tag comes back as tags, the double space is skipped, and the year and
        // downloaded parts leave the term list for their own fields.
        val query = OfflineRuleQuery.parse("tag:\"say \"\"hi\"\"\" rock  artist:abba \"two words\" year:0999-2001 downloaded:false")
        assertEquals(
            listOf(
                OfflineRuleTerm("tags", "say \"hi\"", true),
                OfflineRuleTerm(null, "rock", false),
                OfflineRuleTerm("artist", "abba", false),
                OfflineRuleTerm(null, "two words", true),
            ),
            query.terms,
        )
        assertEquals(false, query.downloaded)
        // 0999 has its four digits and parses to 999.
        assertEquals(999, query.yearFrom)
        assertEquals(2001, query.yearTo)
    }

    @Test
    fun parseRefusesMalformedQueries() {
        assertEquals("Unknown field: mood", message { OfflineRuleQuery.parse("mood:happy") })
        assertEquals("Missing closing quote in: artist:\"abba", message { OfflineRuleQuery.parse("artist:\"abba") })
        // Each year needs four digits, so 90-99 is refused while 0999 above is taken.
        assertEquals("A year range is written year:YYYY-YYYY, not year:90-99", message { OfflineRuleQuery.parse("year:90-99") })
        assertEquals("The ending year must follow the starting year", message { OfflineRuleQuery.parse("year:2001-1999") })
        assertEquals("Years run from 0001 to 9999", message { OfflineRuleQuery.parse("year:0000-1999") })
        assertEquals("downloaded takes true or false, not maybe", message { OfflineRuleQuery.parse("downloaded:maybe") })
        assertEquals("The field genre has no value", message { OfflineRuleQuery.parse("genre:") })
    }

    @Test
    fun parseV2ReadsWhatTextWrites() {
        // The quoted value holding parentheses checks that they do not count as grouping when the
        // text is read back.
        val expression = OfflineRuleExpression.All(
            listOf(
                OfflineRuleExpression.Term("genre:\"Rock (live)\""),
                OfflineRuleExpression.Any(listOf(OfflineRuleExpression.Term("a"), OfflineRuleExpression.Term("b"))),
                OfflineRuleExpression.Not(OfflineRuleExpression.All(listOf(OfflineRuleExpression.Term("c"), OfflineRuleExpression.Term("d")))),
            ),
        )
        // text() writes the tree without the v2: prefix, which is added before parsing it again.
        assertEquals(expression, OfflineDownloadRule.parseV2("v2:" + expression.text()))
        // AND binds tighter than OR; terms side by side are joined with AND
        assertEquals(
            OfflineRuleExpression.Any(
                listOf(
                    OfflineRuleExpression.All(listOf(OfflineRuleExpression.Term("a"), OfflineRuleExpression.Term("b"))),
                    OfflineRuleExpression.Term("c"),
                ),
            ),
            OfflineDownloadRule.parseV2("v2:a b OR c"),
        )
    }

    @Test
    fun validateRefusesRulesThatDoNotParse() {
        // An empty rule passes without throwing.
        OfflineDownloadRule.validate("")
        OfflineDownloadRule.validate("v2:(genre:\"Rock\" OR NOT (year:1990-1999))")
        assertEquals("Expected ) at the end", message { OfflineDownloadRule.validate("v2:(a OR b") })
        assertEquals("Unexpected )", message { OfflineDownloadRule.validate("v2:a)") })
        // A v2: prefix with nothing after it is refused, unlike the empty string above.
        assertEquals("The rule is empty", message { OfflineDownloadRule.validate("v2:") })
        // Fields inside a group are checked too, so the unknown mood fails the whole rule.
        assertEquals("Unknown field: mood", message { OfflineDownloadRule.validate("v2:(a AND mood:x)") })
    }

    @Test
    fun selectionSurvivesItsQuery() {
        val selection = OfflineQueueSelection(
            libraryTags = listOf("Rock", "Jazz"),
            allLibraryTags = true,
            videoTags = listOf("live"),
            excludedLibraryTags = listOf("Pop"),
            excludedVideoTags = listOf("demo"),
            artist = "A \"quoted\" band",
            yearTo = "2000",
            downloaded = true,
            artistIds = listOf("a1", "a2"),
            excludedAlbumIds = listOf("al9"),
            sourceKeywords = listOf("k1"),
            excludedSourceKeywords = listOf("k2"),
        )
        val query = selection.query()!!
        // Every field set here must come back equal from the query text, including the artist name
        // with quotes.
        assertEquals(selection, OfflineQueueSelection.fromQuery(query, false))
        // an AND group of keywords and an open start year come back as they were
        val keywords = OfflineQueueSelection(sourceKeywords = listOf("k1", "k2"), allSourceKeywords = true, yearFrom = "1990")
        assertEquals(keywords, OfflineQueueSelection.fromQuery(keywords.query()!!, false))
    }

    @Test
    fun selectionRefusesBadYearsWithAToast() {
        // A bad year yields no query at all, and the toast gives the reason.
        assertNull(OfflineQueueSelection(yearFrom = "20a4").query())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a four-digit year from 0001 to 9999.", ShadowToast.getTextOfLatestToast())
        assertNull(OfflineQueueSelection(yearFrom = "2001", yearTo = "1999").query())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The ending year must follow the starting year.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun formsThatCannotHoldARuleAreRefused() {
        // An OR holding an AND group cannot be held by a selection, so fromQuery gives null.
        assertNull(OfflineQueueSelection.fromQuery("v2:(genre:\"a\" OR (genre:\"b\" AND genre:\"c\"))", false))
        assertNull(OfflineQueueSelection.fromQuery("downloaded:false", false))
        // The same plain query gives null when the second argument is true and a selection when it
        // is false, with genre becoming a library tag and tag a video tag.
        assertNull(OfflineQueueSelection.fromQuery("genre:\"a\" tag:\"b\"", true))
        assertEquals(OfflineQueueSelection(libraryTags = listOf("a"), videoTags = listOf("b")), OfflineQueueSelection.fromQuery("genre:\"a\" tag:\"b\"", false))
    }
}
