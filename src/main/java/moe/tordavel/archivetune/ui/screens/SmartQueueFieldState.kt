package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.mutableStateOf
import moe.tordavel.archivetune.db.entities.SmartQueueEntity

class SmartQueueFieldState(
    @JvmField val entity: SmartQueueEntity,
    @JvmField val variant: Byte,
) : Function0<Any> {

    // Creates the initial editor state for one field of the queue.
    override fun invoke(): Any {
        // Variant 0 gives sort and 1 gives query; every other value, negatives included, gives
        // matchAny.
        return when (this.variant.toInt()) {
            0 -> mutableStateOf(entity.sort)
            1 -> mutableStateOf(entity.query)
            else -> mutableStateOf(entity.matchAny)
        }
    }
}
