/*
 * Runs one of two actions on a SmartQueuesViewModel, chosen by classId: 0 raises the preview limit
 * and any other value calls save.
 */
package moe.tordavel.archivetune.ui.screens

import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

class SmartQueuesScreenAction(
    val model: SmartQueuesViewModel,
    val classId: Byte,
) : () -> Unit {
    override fun invoke() {
        when (classId.toInt()) {
            // Raise the preview limit by 200, capped at Int.MAX_VALUE
            0 -> {
                val previewLimit = model.previewLimit
                // Summing in Long avoids Int wraparound: 2147483600 + 200 gives 2147483800, which
                // is then clipped to 2147483647.
                val limit = previewLimit.value.toLong() + 200L
                previewLimit.value = minOf(limit, Int.MAX_VALUE.toLong()).toInt()
            }
            else -> model.save()
        }
    }
}
