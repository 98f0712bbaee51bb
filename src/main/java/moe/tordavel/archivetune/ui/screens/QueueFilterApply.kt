/*
 * Bundles all of the filter screen's editing state holders into one zero-argument callback, so a
 * single object can be handed to a button as its click handler. Calling it forwards the keyboard
 * controller, focus manager, apply callback and every state holder to applySelection in one fixed
 * order. The holders themselves are passed, not their current values, so applySelection receives
 * the live states at the moment of the call.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Implements () -> Unit, so an instance fits wherever a plain click lambda is expected; keyboard
 * may be null and is forwarded as is.
 */
private class QueueFilterApply(
    private val keyboard: SoftwareKeyboardController?,
    private val focus: FocusManager,
    private val onApply: (QueueFilterSelection, SmartQueueScorePreset, Set<SmartQueueScoreSignal>) -> Unit,
    private val advanced: MutableState<Boolean>,
    private val raw: MutableState<Boolean>,
    private val genres: MutableState<Set<String>>,
    private val tags: MutableState<Set<String>>,
    private val excludedGenres: MutableState<Set<String>>,
    private val excludedTags: MutableState<Set<String>>,
    private val genresAll: MutableState<Boolean>,
    private val tagsAll: MutableState<Boolean>,
    private val artist: MutableState<String>,
    private val album: MutableState<String>,
    private val from: MutableState<String>,
    private val to: MutableState<String>,
    private val savedOnly: MutableState<FilterTriState>,
    private val artistIds: MutableState<Set<String>>,
    private val albumIds: MutableState<Set<String>>,
    private val excludedArtistIds: MutableState<Set<String>>,
    private val excludedAlbumIds: MutableState<Set<String>>,
    private val keywords: MutableState<Set<String>>,
    private val excludedKeywords: MutableState<Set<String>>,
    private val keywordsAll: MutableState<Boolean>,
    private val any: MutableState<Boolean>,
    private val sort: MutableState<SmartQueueSort>,
    private val error: MutableState<Int?>,
    private val failedApplyAttempt: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // Arguments are positional and many share a type, such as the several
        // MutableState<Set<String>> and MutableState<Boolean> holders, so swapping two of them
        // would still compile but mix up the filters; keep this order matched to applySelection's
        // parameters.
        applySelection(
            keyboard,
            focus,
            onApply,
            advanced,
            raw,
            genres,
            tags,
            excludedGenres,
            excludedTags,
            genresAll,
            tagsAll,
            artist,
            album,
            from,
            to,
            savedOnly,
            artistIds,
            albumIds,
            excludedArtistIds,
            excludedAlbumIds,
            keywords,
            excludedKeywords,
            keywordsAll,
            any,
            sort,
            error,
            failedApplyAttempt,
        )
    }
}
