/*
 * Passes the tightPadding flag straight to the caller's content lambda, unchanged.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.Composable

@Composable
internal fun SmartQueuesCompactContent(
    tightPadding: Boolean,
    content: @Composable (Boolean) -> Unit,
) {
    content(tightPadding)
}
