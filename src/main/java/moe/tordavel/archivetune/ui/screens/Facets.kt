package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * One value the filter dialog offers. [kind] is a facet category key ("label", "genre", "text",
 * "keyword", "artist", "album"); [value] is what the rule stores (an id for artists and albums);
 * [name] is what search matches, with [detail] as extra words.
 */
data class FacetChoice(
    val kind: String,
    val value: String,
    val name: String = value,
    val detail: String = "",
)

/** A value chosen in the filter dialog, on the excluded side when [excluded]. */
data class FacetSelected(
    val kind: String,
    val value: String,
    val excluded: Boolean,
)

/** The id -> name map of artist or album entries, each written "id\tname". */
fun labels(entries: List<String>): Map<String, String> =
    entries.associate { it.substringBefore('\t') to it.substringAfter('\t', it) }

/** Padding of the offline screens: the system bars, then 16dp. */
@Composable
fun offlineScreenPadding(): PaddingValues =
    WindowInsets.safeDrawing.add(WindowInsets(16.dp, 16.dp, 16.dp, 16.dp)).asPaddingValues()
