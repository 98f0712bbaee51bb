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
    operator fun invoke(scope: FlowRowScope) {
        val enabled = this.canSave
        val selected = this.selectedState
        val coroutineScope = this.scope
        val vm = this.model
        val q = this.query
        val conn = this.connection
        val n = this.name
        val hasChangesNow = this.hasChanges
        val currentNameState = this.nameState
        val preview = this.previewState
        val errorValue = this.errorState
        val queues = this.queuesState
        val previewData = this.previewDataState
        val busy = this.busyState

        // Keyed on the captured values, so a new click handler is built only when one of them
        // changes. preview and errorValue are not keys, so a change to those holder instances
        // alone keeps the old handler.
        val onClick: () -> Unit = remember(enabled, selected, coroutineScope, vm, q, conn, n) {
            SmartQueuesScreenKtExternalSyntheticLambda51(
                enabled, coroutineScope, selected, preview, errorValue, vm, q, conn, n, 0
            )
        }
        Button(onClick = onClick, enabled = enabled) {
            QueueKtExternalSyntheticLambda42(preview, 17)(this)
        }

        // Takes the same captures and keys as onClick and differs only in the final argument. A
        // key added to one should be added to the other.
        val onCancel: () -> Unit = remember(enabled, selected, coroutineScope, vm, q, conn, n) {
            SmartQueuesScreenKtExternalSyntheticLambda51(
                enabled, coroutineScope, selected, preview, errorValue, vm, q, conn, n, 1
            )
        }
        OutlinedButton(onClick = onCancel, enabled = enabled, content = outlinedActionContent)

        val showRetry = hasChangesNow
        val previewValue = previewData
        val busyValue = busy
        // Only offered when the selected queue is one of the saved queues
        val matched = queues.value.any { it.id == selected.value.id }
        // When no saved queue has the selected id, this button is left out entirely rather than
        // shown disabled.
        if (matched) {
            // Needs unsaved changes, no preview error, the preview flag off and not busy. One of
            // these failing is enough to disable the button.
            val canApply = showRetry && previewValue.value.error == null &&
                !preview.value &&
                !busyValue.value
            val changedVm: () -> Unit = remember(vm) {
                SmartQueuesScreenKtExternalSyntheticLambda40(vm, 1)
            }
            TextButton(onClick = changedVm, enabled = canApply, content = matchedQueueActionContent)
        }

        // Same condition as canApply, recomputed here so the trailing button follows it whether or
        // not the selected queue matched.
        val canApplyNow = showRetry && previewValue.value.error == null &&
            !preview.value &&
            !busyValue.value
        // The handler captures only currentNameState, so that is its only key.
        val onReset: () -> Unit = remember(currentNameState) {
            QueueKtExternalSyntheticLambda72(currentNameState, 28)
        }
        TextButton(onClick = onReset, enabled = canApplyNow, content = trailingActionContent)
    }
}
