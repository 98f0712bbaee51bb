/*
 * Renders a stored string resource id as plain Text each time it is invoked during composition.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Shows the string resource [label] as text. */
internal class LabelText(private val label: Int) {
    @Composable
    operator fun invoke() {
        Text(stringResource(label))
    }
}
