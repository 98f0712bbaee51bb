/*
 * Builds a semantics block that sets the description for accessibility services only when enabled
 * and leaves the node untouched otherwise.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Sets [description] as content description only when [enabled] is true. */
internal class SmartQueuesSemanticsDescription(
    private val classId: Byte,
    private val description: String,
    private val enabled: Boolean,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // When disabled, any existing description stays unchanged.
        if (enabled) {
            receiver.contentDescription = description
        }
    }
}
