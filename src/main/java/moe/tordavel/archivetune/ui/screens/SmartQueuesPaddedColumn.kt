/*
 * Fills the available space and pads it by 4.dp when tightPadding is true, otherwise by 16.dp. It
 * then runs the content in ColumnScope with the same flag, so the children can adapt to it.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SmartQueuesPaddedColumn(
    tightPadding: Boolean,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(if (tightPadding) 4.dp else 16.dp),
    ) {
        content(tightPadding)
    }
}
