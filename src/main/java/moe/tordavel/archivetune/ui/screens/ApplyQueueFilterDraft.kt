/*
 * Turns the queue filter draft into a stored query string when invoked, for example from a button
 * click. It passes all the draft holders to the selection builder and asks it for a query. On
 * success it commits the query and resets the draft flags; on failure it records the error. The
 * constructor parameter `itemScope` is not kept.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

/**
 * The holders are shared with the dialog that created this callback, so writes to `query`,
 * `hasUserChanged`, `setupStatus`, `setupErrorMessage` and `errorCount` show up in that dialog's
 * state.
 */
class ApplyQueueFilterDraft(
    itemScope: LazyItemScopeImpl,
    private val draftSourceKeywords: MutableState<List<String>>,
    private val draftExcludedSourceKeywords: MutableState<List<String>>,
    private val draftAllSourceKeywords: MutableState<Boolean>,
    private val draftArtistIds: MutableState<List<String>>,
    private val draftExcludedArtistIds: MutableState<List<String>>,
    private val draftAlbumIds: MutableState<List<String>>,
    private val draftExcludedAlbumIds: MutableState<List<String>>,
    private val draftLibraryTags: MutableState<List<String>>,
    private val draftExcludedLibraryTags: MutableState<List<String>>,
    private val draftAllLibraryTags: MutableState<Boolean>,
    private val draftVideoTags: MutableState<List<String>>,
    private val draftExcludedVideoTags: MutableState<List<String>>,
    private val draftAllVideoTags: MutableState<Boolean>,
    private val draftDownloaded: MutableState<Boolean>,
    private val artist: MutableState<String>,
    private val album: MutableState<String>,
    private val draftYearFrom: MutableState<String>,
    private val draftYearTo: MutableState<String>,
    private val query: MutableState<String>,
    private val hasUserChanged: MutableState<Boolean>,
    private val setupStatus: MutableState<Boolean>,
    private val setupErrorMessage: MutableState<String?>,
    private val errorCount: MutableIntState,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // runCatching wraps both building the selection and calling query(), so an exception from
        // either lands in the failure branch below instead of escaping invoke.
        val result = runCatching {
            SmartQueuesScreenKt.`QueueFilterDialog$selection`(
                draftSourceKeywords,
                draftExcludedSourceKeywords,
                draftAllSourceKeywords,
                draftArtistIds,
                draftExcludedArtistIds,
                draftAlbumIds,
                draftExcludedAlbumIds,
                draftLibraryTags,
                draftExcludedLibraryTags,
                draftAllLibraryTags,
                draftVideoTags,
                draftExcludedVideoTags,
                draftAllVideoTags,
                draftDownloaded,
                artist,
                album,
                draftYearFrom,
                draftYearTo,
            ).query()
        }
        if (!result.isFailure) {
            // getOrThrow cannot throw here, because the failure case was ruled out on the line
            // above.
            val queryValue = result.getOrThrow()
            // A blank query is stored as the bare "v2:" prefix.
            query.value = if (queryValue.isBlank()) "v2:" else queryValue
            // A successful apply clears the unsaved-change flag, marks setup as done and removes
            // any earlier error text.
            hasUserChanged.value = false
            setupStatus.value = true
            setupErrorMessage.value = null
        }
        // The error text falls back to toString() when the throwable has no message, so the error
        // state is never set to null on failure.
        result.exceptionOrNull()?.let { throwable ->
            setupErrorMessage.value = throwable.message ?: throwable.toString()
            // The counter rises on every failure, so two failures in a row with the same message
            // still produce a new state value.
            errorCount.intValue += 1
        }
        return Unit
    }
}
