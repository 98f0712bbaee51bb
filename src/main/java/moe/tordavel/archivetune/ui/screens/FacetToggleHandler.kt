/*
 * Turns a facet checkbox's Boolean callback into a single queueFilterDialogChange call, passing
 * the fixed choice along with every include and exclude filter set so that function can update
 * whichever sets the choice affects.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.MutableState

/**
 * All eleven states are held by reference, so any change queueFilterDialogChange makes to them is
 * seen by other readers of those states.
 */
internal class FacetToggleHandler(
    private val choice: FacetChoice,
    private val keywords: MutableState<Set<String>>,
    private val exclude: MutableState<Set<String>>,
    private val excludedKeywords: MutableState<Set<String>>,
    private val genres: MutableState<Set<String>>,
    private val excludedGenres: MutableState<Set<String>>,
    private val tags: MutableState<Set<String>>,
    private val excludedTags: MutableState<Set<String>>,
    private val artistIds: MutableState<Set<String>>,
    private val excludedArtistIds: MutableState<Set<String>>,
    private val albumIds: MutableState<Set<String>>,
    private val excludedAlbumIds: MutableState<Set<String>>,
) : Function1<Boolean, Unit> {
    /**
     * value is the new checked state, forwarded unchanged after choice.
     */
    override fun invoke(value: Boolean) {
        queueFilterDialogChange(
            keywords,
            exclude,
            excludedKeywords,
            genres,
            excludedGenres,
            tags,
            excludedTags,
            artistIds,
            excludedArtistIds,
            albumIds,
            excludedAlbumIds,
            choice,
            value,
        )
    }
}
