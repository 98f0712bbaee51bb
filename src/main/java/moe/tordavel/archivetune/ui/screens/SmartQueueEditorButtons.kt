/*
 * Draws the editor's action buttons into a flow row and decides when each one is enabled. The
 * first two buttons both need canSave and get their handlers from one factory given the same
 * captured values, differing only in its final argument. The third appears only when the selected
 * queue's id is among the saved queues, while the last is always drawn. The last two share one
 * enabling rule that needs unsaved changes, no preview error, and both previewState and busyState
 * false.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.ui.player.QueueKtExternalSyntheticLambda42
import moe.tordavel.archivetune.ui.player.QueueKtExternalSyntheticLambda72
import moe.tordavel.archivetune.viewmodels.SmartQueuePreview
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

class SmartQueueEditorButtons(
    private val model: SmartQueuesViewModel,
    private val canSave: Boolean,
    private val selectedState: State<SmartQueueEntity>,
    private val scope: CoroutineScope,
    private val query: String,
    private val connection: PlayerConnection,
    private val name: String,
    private val hasChanges: Boolean,
    private val nameState: MutableState<String?>,
    private val previewState: MutableState<Boolean>,
    private val errorState: MutableState<Any?>,
    private val queuesState: State<List<SmartQueueEntity>>,
    private val previewDataState: State<SmartQueuePreview>,
    private val busyState: State<Boolean>
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // Keyed on the captured values, so a new click handler is built only when one of them
        // changes. previewState and errorState are not keys, so a change to those holder instances
        // alone keeps the old handler.
        val onClick: () -> Unit = remember(canSave, selectedState, scope, model, query, connection, name) {
            SmartQueuesScreenKtExternalSyntheticLambda51(
                canSave, scope, selectedState, previewState, errorState, model, query, connection, name, 0
            )
        }
        Button(onClick = onClick, enabled = canSave) {
            QueueKtExternalSyntheticLambda42(previewState, 17)(this)
        }

        // Built from the same arguments and keys as onClick apart from the final argument, so both
        // handlers are rebuilt together.
        val onCancel: () -> Unit = remember(canSave, selectedState, scope, model, query, connection, name) {
            SmartQueuesScreenKtExternalSyntheticLambda51(
                canSave, scope, selectedState, previewState, errorState, model, query, connection, name, 1
            )
        }
        OutlinedButton(onClick = onCancel, enabled = canSave, content = outlinedActionContent)

        // Only offered when the selected queue is one of the saved queues
        val matched = queuesState.value.any { it.id == selectedState.value.id }
        // For saved ids [3, 7], a selected id of 7 adds the button and 9 leaves it out, and while
        // it is out its remembered handler is dropped.
        if (matched) {
            val canApply = hasChanges && previewDataState.value.error == null &&
                !previewState.value &&
                !busyState.value
            // Keyed only on model, the one value this handler captures.
            val onMatchedQueueAction: () -> Unit = remember(model) {
                SmartQueuesScreenKtExternalSyntheticLambda40(model, 1)
            }
            TextButton(onClick = onMatchedQueueAction, enabled = canApply, content = matchedQueueActionContent)
        }

        // Computed again outside the if so the last button follows the same rule whether or not a
        // saved queue matches.
        val canApplyNow = hasChanges && previewDataState.value.error == null &&
            !previewState.value &&
            !busyState.value
        // The handler captures only nameState, so that is its only key.
        val onReset: () -> Unit = remember(nameState) {
            QueueKtExternalSyntheticLambda72(nameState, 28)
        }
        TextButton(onClick = onReset, enabled = canApplyNow, content = trailingActionContent)
    }
}
