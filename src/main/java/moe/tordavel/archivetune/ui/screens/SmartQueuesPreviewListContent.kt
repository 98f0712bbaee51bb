/*
 * Fills a lazy list for the smart queues screen with a header item, one item per preview song, and
 * sometimes a trailing item. invoke receives the list's interval content and registers the items
 * in that order, so the header always comes first. All captured values are held from construction
 * and passed on into the item lambdas. previewState must hold a SmartQueuePreview whenever
 * showPreview is true, or the casts in invoke throw.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.viewmodels.SmartQueuePreview
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

class SmartQueuesPreviewListContent(
    showPreview: Boolean,
    navController: NavController,
    headerState: MutableState<*>,
    viewModel: SmartQueuesViewModel,
    songItemState: MutableState<*>,
    headerState1: MutableState<*>,
    headerState2: MutableState<*>,
    headerState3: MutableState<*>,
    headerState4: MutableState<*>,
    headerState5: MutableState<*>,
    songItemMutableState: MutableState<*>,
    headerState6: MutableState<*>,
    headerState7: MutableState<*>,
    previewState: MutableState<*>,
    songItemMutableState2: MutableState<*>,
    headerState8: MutableState<*>,
    itemFlag: Boolean,
    scope: CoroutineScope,
    itemLabel: String,
    playerConnection: PlayerConnection,
    itemLabel2: String,
    headerState9: MutableState<*>,
) : Function1<Any?, Unit> {
    @JvmField val showPreview: Boolean = showPreview
    @JvmField val navController: NavController = navController
    @JvmField val headerState: MutableState<*> = headerState
    @JvmField val viewModel: SmartQueuesViewModel = viewModel
    /**
     * Several MutableState arguments are stored as read-only State. Only reads are possible
     * through these fields.
     */
    @JvmField val songItemState: State<*> = songItemState
    @JvmField val headerState1: State<*> = headerState1
    @JvmField val headerState2: State<*> = headerState2
    @JvmField val headerState3: State<*> = headerState3
    @JvmField val headerState4: State<*> = headerState4
    @JvmField val headerState5: MutableState<*> = headerState5
    @JvmField val songItemMutableState: MutableState<*> = songItemMutableState
    @JvmField val headerState6: State<*> = headerState6
    @JvmField val headerState7: State<*> = headerState7
    @JvmField val previewState: MutableState<*> = previewState
    @JvmField val songItemMutableState2: MutableState<*> = songItemMutableState2
    @JvmField val headerState8: State<*> = headerState8
    @JvmField val itemFlag: Boolean = itemFlag
    @JvmField val scope: CoroutineScope = scope
    @JvmField val itemLabel: String = itemLabel
    @JvmField val playerConnection: PlayerConnection = playerConnection
    @JvmField val itemLabel2: String = itemLabel2
    @JvmField val headerState9: MutableState<*> = headerState9

    override fun invoke(p1: Any?) {
        val content = p1 as LazyListIntervalContent
        val header = SmartQueuesScreenLambda6(this.navController, this.headerState, this.showPreview, this.viewModel, this.songItemState, this.headerState1, this.headerState2, this.headerState3, this.headerState4, this.headerState5, this.songItemMutableState, this.headerState6, this.headerState7, this.previewState, this.songItemMutableState2, this.headerState8, this.itemFlag, this.scope, this.itemLabel, this.playerConnection, this.itemLabel2, this.headerState9)
        // The header is added with no key and no content type, as a single item.
        content.item(null, null, ComposableLambdaImpl(-1293899359, true, header))
        // Preview songs are only listed while a preview is shown.
        val songs: List<*> = if (this.showPreview) (this.previewState.value as SmartQueuePreview).songs else emptyList<Any>()
        val songKey = StatsScreenLambda57(11.toByte())
        // The item count comes from the same list used for keys, content types and item content,
        // so all of them line up by index. When no preview is shown, the count is zero and only
        // the header and no trailing item appear.
        val size = songs.size
        val keys = NewsScreenItemsIndexed(songKey, songs, 29.toByte())
        val contentTypes = StatsScreenItemsIndexed(songs, 11.toByte(), false)
        val itemContent = SmartQueuesScreenItemsDefault(songs, this.itemFlag, this.viewModel, this.songItemState, this.scope, this.itemLabel, this.playerConnection, this.itemLabel2, this.songItemMutableState, this.songItemMutableState2)
        // For example, a preview holding 25 songs adds 25 items after the header.
        content.items(size, keys, contentTypes, ComposableLambdaImpl(802480018, true, itemContent))
        // More songs exist than the preview holds: add a trailing item.
        if (this.showPreview && (this.previewState.value as SmartQueuePreview).count > (this.previewState.value as SmartQueuePreview).songs.size) {
            // The trailing item is added only when showPreview is true and count is greater than
            // songs.size. For example, count 40 with 25 songs adds it, while count 25 with 25
            // songs does not.
            val moreItem = SharedContentBodies(2.toByte(), this.viewModel)
            content.item(null, null, ComposableLambdaImpl(930432828, true, moreItem))
        }
    }
}
