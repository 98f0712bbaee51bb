package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.mutableStateOf
import moe.tordavel.archivetune.db.entities.SmartQueueEntity

class SmartQueuesScreenLambda25(
    @JvmField val entity: SmartQueueEntity,
    @JvmField val variant: Byte,
) : Function0<Any> {

    // Creates the initial editor state for one field of the queue.
    override fun invoke(): Any {
        val smartQueueEntity = this.entity
        // Variant 0 gives sort and 1 gives query; every other value, negatives included, gives
        // matchAny.
        return when (this.variant.toInt()) {
            0 -> mutableStateOf(smartQueueEntity.sort)
            1 -> mutableStateOf(smartQueueEntity.query)
            else -> mutableStateOf(smartQueueEntity.matchAny)
        }
    }
}
