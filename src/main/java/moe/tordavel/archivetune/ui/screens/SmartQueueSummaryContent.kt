/*
 * Calls QueueCriteriaSummary with a fixed entity, criteria list, song list and edit callback, so
 * the summary can be passed along as a composable function object.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.Composable

import moe.tordavel.archivetune.db.entities.SmartQueueEntity

/**
 * Recomposes the criteria summary of a smart queue.
 */
internal class SmartQueueSummaryContent(
    private val entity: SmartQueueEntity,
    private val criteria: List<moe.tordavel.archivetune.viewmodels.SmartQueueCriteria>,
    private val criteriaSongs: List<moe.tordavel.archivetune.db.entities.Song>?,
    private val onEdit: Function0<Unit>,
) {
    @Composable
    operator fun invoke() {
        // All four arguments pass through unchanged, including a null criteriaSongs.
        QueueCriteriaSummary(entity, criteria, criteriaSongs, onEdit)
    }
}
