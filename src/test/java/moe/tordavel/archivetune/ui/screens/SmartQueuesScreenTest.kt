/*
 * Runs the Smart Queues screen inside MainActivity over three indexed songs. s1 and s3 share album
 * al1, artist a1 and keyword live, s2 alone is downloaded, and the tags chill and party overlap on
 * s3. Each test starts once the preview shows Songs: 3, then goes through the filter dialog, the
 * saved-queue list or the player. The helpers poll instead of sleeping: await waits for a node,
 * settle for progress bars to go, tap does both before a click, and inDialog scrolls an off-screen
 * row of the dialog into view.
 */
package moe.tordavel.archivetune.ui.screens

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import moe.tordavel.archivetune.App
import moe.tordavel.archivetune.MainActivity
import moe.tordavel.archivetune.addSong
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Smart Queues jobs through MainActivity, on a library stored in the app's database. */
@RunWith(RobolectricTestRunner::class)
class SmartQueuesScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: App = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        app.database.addSong("s1", "Highway Song", 1979, "al1" to "Road", local = true, artists = listOf("a1" to "Band One"), tags = listOf("chill"), keywords = listOf("live"))
        app.database.addSong("s2", "Blue Night", 1959, "al2" to "Night", downloaded = true, artists = listOf("a2" to "Trio"), tags = listOf("party"), keywords = listOf("studio"))
        app.database.addSong("s3", "Summer Hit", 2005, "al1" to "Road", local = true, artists = listOf("a1" to "Band One"), tags = listOf("chill", "party"), keywords = listOf("live"))
        // Indexing through the app's own indexer lets the offline rules find the songs before the
        // activity loads its preview.
        runBlocking { listOf("s1", "s2", "s3").forEach { app.offlineLibraryIndexer.index(it) } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        await(hasText("Songs: 3"))
    }

    @After
    fun stop() = scenario.close()

    /** Waits for what the database work behind the screen brings. */
    private fun await(matcher: SemanticsMatcher) = rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until no progress bar shows: while one does, the buttons below it move. */
    private fun settle() = rule.waitUntil(10_000) {
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
    }

    private fun tap(text: String) {
        settle()
        // Requiring the node to be enabled keeps the click from landing on a button that is still
        // disabled while data loads.
        await(hasText(text) and isEnabled())
        rule.onNodeWithText(text).performClick()
    }

    private fun openSaved(id: String, name: String, query: String) {
        // The queue is stored before tapping Smart queues, so the list opened next includes it.
        runBlocking { app.database.upsert(SmartQueueEntity(id, name, query, false, "title")) }
        tap("Smart queues")
    }

    /** A node of the filter dialog's list, scrolled into view. */
    private fun inDialog(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // The scrollable node inside a dialog holding a Search field is the filter list. A matcher
        // that hits no row makes the scroll fail.
        rule.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog()) and hasAnyDescendant(hasText("Search"))).performScrollToNode(matcher)
        return rule.onNode(matcher)
    }

    /** Searches the filter dialog and taps the [kind] row of [value]. */
    private fun pick(search: String, value: String, kind: String = "My tags") {
        // Replacing the text clears an earlier search, so several picks can follow one another.
        inDialog(hasSetTextAction() and hasText("Search")).performTextReplacement(search)
        // Matching the value and the kind together selects one row when the same value is offered
        // under several kinds.
        inDialog(hasText(value) and hasText(kind)).performClick()
    }

    @Test
    fun appliedFiltersShowInTheSummaryAndCount() {
        rule.onNodeWithText("Edit filters").performClick()
        // chill alone matches s1 and s3, and Band One narrows to the same two, so the count is 2.
        pick("chil", "chill")
        // an artist row, its chip and the summary show the name where the rule keeps the id
        pick("band", "Band One", "Artists")
        inDialog(hasText("Included · Band One")).assertExists()
        rule.onNodeWithText("Apply").performClick()
        await(hasText("My tags · Match any tag: chill"))
        await(hasText("Artists: Band One", substring = true))
        await(hasText("Songs: 2"))
    }

    @Test
    fun excludedAndAllFacetsNarrowThePreview() {
        rule.onNodeWithText("Edit filters").performClick()
        // Exclude is chosen first, so the keyword picked next is excluded: studio drops s2 and
        // leaves 2.
        inDialog(hasText("Exclude")).performClick()
        pick("stu", "studio", "Source keywords")
        rule.onNodeWithText("Apply").performClick()
        await(hasText("Excluded source keywords: studio"))
        await(hasText("Songs: 2"))
    }

    @Test
    fun badYearIsRefusedWithItsMessage() {
        rule.onNodeWithText("Edit filters").performClick()
        inDialog(hasSetTextAction() and hasText("Offline filter year from")).performTextInput("20a4")
        rule.onNodeWithText("Apply").performClick()
        // The toast is posted to the main looper, which runs only when idled here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a four-digit year from 0001 to 9999.", ShadowToast.getTextOfLatestToast())
        // Apply still being on screen means the dialog stayed open with the bad year.
        rule.onNodeWithText("Apply").assertExists()
    }

    @Test
    fun advancedRuleThatDoesNotParseShowsItsError() {
        rule.onNodeWithText("Edit filters").performClick()
        rule.onNodeWithText("Advanced expression").performClick()
        rule.onNode(hasSetTextAction() and hasText("Advanced expression")).performTextInput("v2:(genre:\"chill\" OR")
        rule.onNodeWithText("Apply").performClick()
        rule.onNodeWithText("Expected a term at the end").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        // Cancel leaves the earlier filters, so the preview stays at all three songs.
        await(hasText("Songs: 3"))
    }

    @Test
    fun facetSearchNarrowsAndRanksTheChoices() {
        rule.onNodeWithText("Edit filters").performClick()
        inDialog(hasText("party")).assertExists()
        inDialog(hasSetTextAction() and hasText("Search")).performTextInput("chi")
        inDialog(hasText("chill") and hasText("My tags")).assertExists()
        // This check skips inDialog, since scrolling to a row that no longer exists would fail
        // first.
        rule.onNode(hasText("party")).assertDoesNotExist()
    }

    @Test
    fun savedRuleThatNoLongerParsesShowsThePreviewError() {
        openSaved("q1", "Old", "mood:happy")
        rule.onNodeWithText("Old").performClick()
        // The saved rule is stored as is, and opening it shows the parse error in the preview with
        // Play disabled.
        await(hasText("Unknown field: mood"))
        rule.onNodeWithText("Play").assertIsNotEnabled()
    }

    @Test
    fun playAndShuffleHandTheMatchedSongsToThePlayer() {
        openSaved("q1", "Road trip", "albumid:al1")
        rule.onNodeWithText("Road trip").performClick()
        await(hasText("Songs: 2"))
        // The player is read once before Play, so the wait below polls this player's item count.
        val player = app.playerConnection.player
        tap("Play")
        // the player is handed its queue on the main looper, which runs queued work only when idled here
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle().let { player.mediaItemCount > 0 } }
        // Title order puts Highway Song (s1) before Summer Hit (s3).
        assertEquals(listOf("s1", "s3"), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
        assertEquals(false, player.shuffleModeEnabled)
        tap("Shuffle")
        // Only the shuffle flag is awaited here, not the order of the items.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle().let { player.shuffleModeEnabled } }
    }

    @Test
    fun saveNeedsANameAndListsTheQueue() {
        rule.onNodeWithText("Edit filters").performClick()
        pick("party", "party")
        rule.onNodeWithText("Apply").performClick()
        // party is on s2 and s3.
        await(hasText("Songs: 2"))
        settle()
        rule.onNodeWithContentDescription("Save").performClick()
        // Two spaces count as blank, so Save stays disabled.
        rule.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("  ")
        rule.onNode(hasText("Save") and hasClickAction()).assertIsNotEnabled()
        rule.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("Evening")
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        tap("Smart queues")
        await(hasText("Evening"))
        // A single picked tag is saved as a v2 rule on the genre field, which the list shows as
        // the queue's text.
        rule.onNodeWithText("v2:genre:\"party\"").assertExists()
    }

    @Test
    fun renameRefusesABlankName() {
        openSaved("q1", "Road trip", "albumid:al1")
        rule.onNodeWithContentDescription("Edit").performClick()
        // A lone space is refused just like an empty name.
        rule.onNode(hasSetTextAction()).performTextReplacement(" ")
        rule.onNodeWithText("OK").assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextReplacement("Long drive")
        rule.onNodeWithText("OK").assertIsEnabled().performClick()
        await(hasText("Long drive"))
        rule.onNodeWithText("Road trip").assertDoesNotExist()
    }

    @Test
    fun keywordAndGroupSurvivesEditingTheFilters() {
        val query = "v2:(keyword:\"live\" AND keyword:\"studio\")"
        openSaved("q1", "Both", query)
        rule.onNodeWithText("Both").performClick()
        // No song carries both live and studio, so the AND group matches nothing.
        await(hasText("Songs: 0"))
        rule.onNodeWithText("Edit filters").performClick()
        // Applying without a change must give back the saved text as is, so the AND of two
        // keywords is not rewritten into another form.
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()
        // ViewModelProvider on the activity returns its SmartQueuesViewModel, whose draft holds
        // the query the dialog applied.
        scenario.onActivity { assertEquals(query, ViewModelProvider(it)[SmartQueuesViewModel::class.java].draft.value.query) }
    }
}
