/*
 * Supplies the item content for a saved smart queue's dropdown menu as a composable ColumnScope
 * extension. Each item's click handler comes from a helper called during composition with the
 * queue and the menuOpen flag; the rename helper also receives the name and id holders.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import moe.tordavel.archivetune.R
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

// Overflow menu of a saved smart queue: rename and delete.
private class SmartQueueColumnMenu(
    private val renameName: MutableState<String>,
    private val queue: SmartQueueEntity,
    private val renameId: MutableState<String?>,
    private val viewModel: SmartQueuesViewModel,
    private val menuOpen: MutableState<Boolean>,
    ) : @Composable ColumnScope.() -> Unit {
    /**
     * The ColumnScope receiver arrives as an ordinary parameter because the class implements the
     * extension function type; it is not used here.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.rename)) },
            onClick = renameQueueOnClick(queue, menuOpen, renameName, renameId)
        )
        DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete)) },
                        onClick = deleteQueueOnClick(viewModel, queue, menuOpen)
                    )
    }
}
