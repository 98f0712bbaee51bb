/*
 * Acts as a composable lambda whose untyped constructor slots are read as different types
 * depending on `classId`. In branch 0 they are a facet list and MutableState holders. In the other
 * branch they are a nullable DownloadLibraryScreenState, a PagerState, a String, a composable
 * lambda and one-argument callbacks. invoke receives a parameter, the GapComposer and a change
 * bitmask, and each branch skips its body through shouldExecute when the mask shows nothing
 * changed. Branch 0 draws one chip per selected facet, then optional artist and album chips, and
 * remembers their callbacks until a captured state changes.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import kotlin.enums.EnumEntriesKt
import kotlin.jvm.functions.Function3
import moe.tordavel.archivetune.downloads.DownloadLibraryUiModel
import moe.tordavel.archivetune.ui.component.DialogKt
import moe.tordavel.archivetune.ui.menu.ImportPlaylistDialogLambda9
import moe.tordavel.archivetune.ui.menu.LyricsMenuLambda70
import moe.tordavel.archivetune.ui.player.QueueLambda72
import moe.tordavel.archivetune.ui.screens.downloads.DownloadLibraryScreenKt
import moe.tordavel.archivetune.viewmodels.DownloadLibraryScreenState
import org.privotia.player.R

// Class id 0 renders the selected facet chips of the queue filter; any other id renders the download library content.
class SelectedFacetChipsOrDownloadLibrary(
    private val `$selectedFacets`: Any?,
    private val `$artist`: Any?,
    private val `$album`: Any?,
    private val `$draftSourceKeywords`: Any?,
    private val `$draftArtistIds`: Any?,
    private val `$draftExcludedArtistIds`: Any?,
    private val `$draftAlbumIds`: Any?,
    private val `$draftExcludedAlbumIds`: Any?,
    private val `$draftVideoTags`: Any?,
    private val `$draftExcludedVideoTags`: Any?,
    private val `$draftExcludedLibraryTags`: Any?,
    private val `$draftExcludedSourceKeywords`: Any?,
    private val `$draftYearFrom`: Any?,
    private val `$draftYearTo`: Any?,
    private val `$selectableFacets`: Any?,
    private val classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is always the composer and p2 the change bitmask; only the non-zero branch reads p0, as
     * content padding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                // These casts throw ClassCastException if a slot holds a value meant for the other
                // branch, so the slot order has to match what the caller passed.
                val selectedFacets = `$selectedFacets` as List<*>
                val artist = `$artist` as MutableState<*>
                val album = `$album` as MutableState<*>
                val draftSourceKeywords = `$draftSourceKeywords` as MutableState<*>
                val draftArtistIds = `$draftArtistIds` as MutableState<*>
                val draftExcludedArtistIds = `$draftExcludedArtistIds` as MutableState<*>
                val draftAlbumIds = `$draftAlbumIds` as MutableState<*>
                val draftExcludedAlbumIds = `$draftExcludedAlbumIds` as MutableState<*>
                val draftVideoTags = `$draftVideoTags` as MutableState<*>
                val draftExcludedVideoTags = `$draftExcludedVideoTags` as MutableState<*>
                val draftExcludedLibraryTags = `$draftExcludedLibraryTags` as MutableState<*>
                val draftExcludedSourceKeywords = `$draftExcludedSourceKeywords` as MutableState<*>
                val draftYearFrom = `$draftYearFrom` as MutableState<*>
                val draftYearTo = `$draftYearTo` as MutableState<*>
                val selectableFacets = `$selectableFacets` as MutableState<*>
                val `$composer` = p1 as GapComposer
                val `$dirty` = p2 as Int
                // The body runs unless the mask bits under 17 equal exactly 16 (bit 4 set, bit 0
                // clear). For example, `$dirty` = 16 lets the composer skip, while `$dirty` = 0 or
                // 17 forces the body to run.
                if (`$composer`.shouldExecute(`$dirty` and 1, (`$dirty` and 17) != 16)) {
                    // Every startReplaceGroup is closed by a matching end(false). Unbalanced
                    // groups would corrupt the composer's slot table.
                    `$composer`.startReplaceGroup(-1504154194)
                    // Chips are emitted in the order of `selectedFacets`, one per entry.
                    for (item in selectedFacets) {
                        val selected = item as FacetSelected
                        // This looks up the currently offered choice with the same kind and an
                        // equal value according to sameFacetValue. The first match wins, and the
                        // result is null when nothing matches.
                        val choice = (selectableFacets.value as List<*>).firstOrNull { element ->
                            element as FacetChoice
                            element.kind == selected.kind &&
                                sameFacetValue(element.kind, element.value, selected.value)
                        } as FacetChoice?
                        val remove = if (choice == null) {
                            // Each branch of this if opens its own keyed group, even when the
                            // group is empty, so a switch between branches across recompositions
                            // replaces that group instead of shifting remembered slots.
                            `$composer`.startReplaceGroup(-1794095607)
                            // A selected facet that is no longer offered still gets a chip so it can be removed.
                            val title = if (setOf("artist", "album").contains(selected.kind)) {
                                // Only the "artist" and "album" kinds get the unavailable prefix.
                                // For example, a missing artist with value X gives "<unavailable
                                // text> · X", while any other kind just shows X.
                                `$composer`.startReplaceGroup(-1794093118)
                                val text = EnumEntriesKt.stringResource(`$composer`, R.string.queue_unavailable_choice) + " · " + selected.value
                                `$composer`.end(false)
                                text
                            } else {
                                `$composer`.startReplaceGroup(-1794090528)
                                `$composer`.end(false)
                                selected.value
                            }
                            val unavailableChoice = FacetChoice(selected.kind, selected.value, title, "", false)
                            `$composer`.end(false)
                            unavailableChoice
                        } else {
                            `$composer`.startReplaceGroup(-1794099668)
                            `$composer`.end(false)
                            choice
                        }
                        // The label is the string resource that facetLabel picks for the facet's
                        // kind.
                        val label = EnumEntriesKt.stringResource(`$composer`, SmartQueuesScreenKt.facetLabel(selected.kind))
                        // The detail is appended only when it is not blank. For example, name Rock
                        // with detail 12 gives "<label>: Rock · 12", and a blank detail gives
                        // "<label>: Rock".
                        val suffix = if (remove.detail.isBlank()) remove.name else remove.name + " · " + remove.detail
                        val text = label + ": " + suffix
                        val excluded = selected.excluded
                        // Kotlin's `or` on Booleans does not short-circuit, so every changed()
                        // call runs on every composition. Each changed() call takes a slot, and
                        // skipping some of them would misalign the slots that follow.
                        val invalid = `$composer`.changed(draftSourceKeywords) or `$composer`.changed(draftArtistIds) or `$composer`.changed(draftExcludedArtistIds) or `$composer`.changed(draftAlbumIds) or `$composer`.changed(draftExcludedAlbumIds) or `$composer`.changed(draftVideoTags) or `$composer`.changed(draftExcludedVideoTags) or `$composer`.changed(draftExcludedLibraryTags) or `$composer`.changed(draftExcludedSourceKeywords) or `$composer`.changed(draftYearFrom) or `$composer`.changed(draftYearTo) or `$composer`.changed(remove)
                        var onRemove = `$composer`.rememberedValue()
                        // The stored callback is reused unless any captured draft state or the
                        // chosen FacetChoice changed, or unless nothing has been stored yet, in
                        // which case the slot holds the Empty sentinel.
                        if (invalid || onRemove === Composer.Companion.Empty) {
                            // The new callback captures the resolved choice together with all
                            // draft holders it may need to update, and it goes to the chip as its
                            // removal action.
                            onRemove = ImportPlaylistDialogLambda9(
                                remove,
                                draftArtistIds,
                                draftSourceKeywords,
                                draftExcludedArtistIds,
                                draftAlbumIds,
                                draftExcludedAlbumIds,
                                draftVideoTags,
                                draftExcludedVideoTags,
                                draftExcludedLibraryTags,
                                draftExcludedSourceKeywords,
                                draftYearFrom,
                                draftYearTo,
                            )
                            // The new instance is stored so the next composition can reuse it when
                            // nothing changed.
                            `$composer`.updateRememberedValue(onRemove)
                        }
                        // The chip receives the combined text, the exclusion flag and the
                        // remembered removal callback.
                        SmartQueuesScreenKt.SelectedFacetChip(text, excluded, onRemove as () -> Unit, `$composer`, 0)
                    }
                    // This closes the group opened before the loop.
                    `$composer`.end(false)
                    // The artist chip appears only when the artist text holds a non-whitespace
                    // character; an empty or all-space value gets only an empty group.
                    if (!(artist.value as String).isBlank()) {
                        `$composer`.startReplaceGroup(-1504135185)
                        // The click callback is rebuilt only when the artist state holder itself
                        // changes.
                        val invalid = `$composer`.changed(artist)
                        var onClick = `$composer`.rememberedValue()
                        if (invalid || onClick === Composer.Companion.Empty) {
                            onClick = QueueLambda72(artist, 18)
                            `$composer`.updateRememberedValue(onClick)
                        }
                        // The chip's label is a composable lambda remembered under a fixed key, so
                        // the same lambda instance is reused across recompositions; the trailing
                        // null arguments are passed positionally for the remaining chip
                        // parameters.
                        ChipKt.InputChip(
                            onClick as () -> Unit,
                            Expect_jvmKt.rememberComposableLambda(-1347742140, LyricsMenuLambda70(artist, 20), `$composer`),
                            null, false, null, null, null, null, null, null, null, `$composer`, 390, 32760
                        )
                        `$composer`.end(false)
                    } else {
                        `$composer`.startReplaceGroup(616556194)
                        `$composer`.end(false)
                    }
                    // The album chip follows the same rules as the artist chip above, but it is
                    // keyed on the album state.
                    if (!(album.value as String).isBlank()) {
                        `$composer`.startReplaceGroup(-1504130068)
                        val invalid = `$composer`.changed(album)
                        var onClick = `$composer`.rememberedValue()
                        if (invalid || onClick === Composer.Companion.Empty) {
                            onClick = QueueLambda72(album, 19)
                            `$composer`.updateRememberedValue(onClick)
                        }
                        ChipKt.InputChip(
                            onClick as () -> Unit,
                            Expect_jvmKt.rememberComposableLambda(2112390779, LyricsMenuLambda70(album, 21), `$composer`),
                            null, false, null, null, null, null, null, null, null, `$composer`, 390, 32760
                        )
                        `$composer`.end(false)
                    } else {
                        `$composer`.startReplaceGroup(616711938)
                        `$composer`.end(false)
                    }
                } else {
                    // When skipping, the composer keeps the output of the previous composition for
                    // this whole lambda.
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // In this branch the first slot holds the screen state, which may be null.
                val state = `$selectedFacets` as DownloadLibraryScreenState?
                val contentPadding = p0 as PaddingValues
                val `$composer` = p1 as GapComposer
                var `$dirty` = p2 as Int
                // If bits 1–2 of the mask are 0, the caller did not report whether the padding
                // changed, so the composer compares it here. For example, `$dirty` = 0 with new
                // padding becomes 4, and with equal padding it becomes 2.
                if ((`$dirty` and 6) == 0) {
                    `$dirty` = `$dirty` or (if (`$composer`.changed(contentPadding)) 4 else 2)
                }
                // The body is skippable only when the bits under 19 equal 18. For example, 18
                // means the padding is unchanged and the body can be skipped; 20 gives 20 and 19 =
                // 16, so the body runs.
                if (`$composer`.shouldExecute(`$dirty` and 1, (`$dirty` and 19) != 18)) {
                    // A null state or an unlisted subtype falls through to the else branch, which
                    // throws.
                    when (state) {
                        is DownloadLibraryScreenState.Loading -> {
                            `$composer`.startReplaceGroup(-1575509855)
                            // While loading, the indicator is centred in a box that fills the
                            // screen, inset by the content padding.
                            val modifier = OffsetKt.padding(SizeKt.fillMaxSize(Modifier, 1.0f), contentPadding)
                            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                            val compositeKeyHash = `$composer`.compositeKeyHashCode.hashCode()
                            val localMap = `$composer`.currentCompositionLocalScope()
                            val materialized = ZIndexModifierKt.materializeModifier(`$composer`, modifier)
                            // Here the box's layout node is opened: a new node is created on first
                            // insertion and the existing one is reused afterwards.
                            `$composer`.startReusableNode()
                            if (`$composer`.inserting) {
                                `$composer`.createNode(LayoutNode.Constructor)
                            } else {
                                `$composer`.useNode()
                            }
                            // The measure policy, composition locals, key hash and modifier are
                            // written into the node in this order, with reconcile_impl before the
                            // modifier.
                            Updater.set_impl(`$composer`, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater.set_impl(`$composer`, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                            Updater.set_impl(`$composer`, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                            Updater.reconcile_impl(`$composer`)
                            Updater.set_impl(`$composer`, materialized, ComposeUiNode.SetModifier)
                            CardKt.ContainedLoadingIndicator_DTcfvLk(null, 0L, 0L, null, null, `$composer`, 0, 31)
                            // end(true) closes the node group opened by startReusableNode;
                            // end(false) then closes the replace group.
                            `$composer`.end(true)
                            `$composer`.end(false)
                        }
                        is DownloadLibraryScreenState.Error -> {
                            `$composer`.startReplaceGroup(-1575203947)
                            // An error shows a placeholder with the error icon and the load-failed
                            // text, inset by the content padding.
                            DialogKt.EmptyPlaceholder(
                                R.drawable.error,
                                EnumEntriesKt.stringResource(`$composer`, R.string.downloads_load_failed),
                                OffsetKt.padding(Modifier, contentPadding),
                                `$composer`, 0, 0
                            )
                            `$composer`.end(false)
                        }
                        is DownloadLibraryScreenState.Empty -> {
                            `$composer`.startReplaceGroup(-1574893420)
                            // An empty library still shows the pager, but with empty lists for
                            // both section lists, so the pager layout stays the same as in the
                            // Success case.
                            DownloadLibraryScreenKt.DownloadPager(
                                `$artist` as PagerState,
                                `$album` as String,
                                emptyList(),
                                emptyList(),
                                contentPadding,
                                `$draftSourceKeywords` as ComposableLambdaImpl,
                                (`$draftArtistIds` as (Any?) -> Unit),
                                (`$draftExcludedArtistIds` as (Any?) -> Unit),
                                (`$draftAlbumIds` as (Any?) -> Unit),
                                (`$draftExcludedAlbumIds` as (Any?) -> Unit),
                                (`$draftVideoTags` as (Any?) -> Unit),
                                (`$draftExcludedVideoTags` as (Any?) -> Unit),
                                (`$draftExcludedLibraryTags` as (Any?) -> Unit),
                                (`$draftExcludedSourceKeywords` as (Any?) -> Unit),
                                (`$draftYearFrom` as (Any?) -> Unit),
                                (`$draftYearTo` as (Any?) -> Unit),
                                (`$selectableFacets` as (Any?) -> Unit),
                                `$composer`,
                                `$dirty` shl 12 and 0xe000 or 0x30d80
                            )
                            `$composer`.end(false)
                        }
                        is DownloadLibraryScreenState.Success -> {
                            `$composer`.startReplaceGroup(-1573840660)
                            // On success the pager gets the library's downloaded and progress
                            // sections; every other argument matches the Empty branch.
                            val library: DownloadLibraryUiModel = state.library
                            DownloadLibraryScreenKt.DownloadPager(
                                `$artist` as PagerState,
                                `$album` as String,
                                library.downloadedSections,
                                library.progressSections,
                                contentPadding,
                                `$draftSourceKeywords` as ComposableLambdaImpl,
                                (`$draftArtistIds` as (Any?) -> Unit),
                                (`$draftExcludedArtistIds` as (Any?) -> Unit),
                                (`$draftAlbumIds` as (Any?) -> Unit),
                                (`$draftExcludedAlbumIds` as (Any?) -> Unit),
                                (`$draftVideoTags` as (Any?) -> Unit),
                                (`$draftExcludedVideoTags` as (Any?) -> Unit),
                                (`$draftExcludedLibraryTags` as (Any?) -> Unit),
                                (`$draftExcludedSourceKeywords` as (Any?) -> Unit),
                                (`$draftYearFrom` as (Any?) -> Unit),
                                (`$draftYearTo` as (Any?) -> Unit),
                                (`$selectableFacets` as (Any?) -> Unit),
                                `$composer`,
                                `$dirty` shl 12 and 0xe000 or 0x30000
                            )
                            `$composer`.end(false)
                        }
                        else -> {
                            `$composer`.startReplaceGroup(-466464546)
                            `$composer`.end(false)
                            // A null state or an unhandled subtype ends here; the empty group is
                            // closed before the exception.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    // If nothing relevant changed, the pager or placeholder from the previous
                    // composition is kept.
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
