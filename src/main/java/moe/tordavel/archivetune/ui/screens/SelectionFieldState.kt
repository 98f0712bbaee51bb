/*
 * Wraps one field of an OfflineQueueSelection as a Function0, so it can be handed to code that
 * wants a state factory. Each invocation builds a new Compose mutable state, seeded from the
 * selection or, when there is no selection, from empty defaults.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0
import moe.tordavel.archivetune.utils.OfflineQueueSelection

// Creates the initial state for one field of the queue filter, chosen by field id.
internal class SelectionFieldState(
    private val selection: OfflineQueueSelection?,
    private val field: Byte,
) : Function0<Any?> {
    /**
     * The result is typed Any?, so the caller must cast it to the field's own state type.
     */
    override fun invoke(): Any? {
        // Ids 0 to 17 each pick one property; any other id, negative bytes included, falls to the
        // excluded artist ids.
        return when (field.toInt()) {
            0 -> mutableStateOf(selection?.libraryTags ?: emptyList<String>())
            1 -> mutableStateOf(selection?.excludedAlbumIds ?: emptyList<String>())
            2 -> mutableStateOf(selection?.allLibraryTags ?: false)
            3 -> mutableStateOf(selection?.allVideoTags ?: false)
            // Compared with true, so both a null downloaded and no selection start as false.
            4 -> mutableStateOf(selection?.downloaded == true)
            5 -> mutableStateOf(selection?.artist ?: "")
            6 -> mutableStateOf(selection?.album ?: "")
            7 -> mutableStateOf(selection?.sourceKeywords ?: emptyList<String>())
            8 -> mutableStateOf(selection?.yearFrom ?: "")
            9 -> mutableStateOf(selection?.yearTo ?: "")
            // True only when no selection was passed in.
            10 -> mutableStateOf(selection == null)
            11 -> mutableStateOf(selection?.excludedSourceKeywords ?: emptyList<String>())
            12 -> mutableStateOf(selection?.allSourceKeywords ?: false)
            13 -> mutableStateOf(selection?.videoTags ?: emptyList<String>())
            14 -> mutableStateOf(selection?.excludedLibraryTags ?: emptyList<String>())
            15 -> mutableStateOf(selection?.excludedVideoTags ?: emptyList<String>())
            16 -> mutableStateOf(selection?.artistIds ?: emptyList<String>())
            17 -> mutableStateOf(selection?.albumIds ?: emptyList<String>())
            else -> mutableStateOf(selection?.excludedArtistIds ?: emptyList<String>())
        }
    }
}
