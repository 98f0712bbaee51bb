/*
 * Draws one IconButton with two click handlers and icon content from captured focus, navigation
 * and flag state. Kind 0 and every other kind differ only in the variant numbers and content
 * lambdas they pass.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import moe.tordavel.archivetune.ui.component.IconButton
import moe.tordavel.archivetune.ui.menu.LyricsMenuLambda70
import moe.tordavel.archivetune.ui.screens.settings.LyricsSettingsLambda32

/**
 * The two handlers are wrapped in remember keyed only on owner and controller. Recomposition
 * reuses them until one of those changes, so they keep the state objects first captured.
 */
internal class TopPlaylistNavigationIcon(private val owner: FocusManager, private val controller: NavController, private val state: MutableState<Boolean>, private val state1: MutableState<Boolean>, private val state2: MutableState<Boolean>, private val kind: Byte) : @Composable () -> Unit {
    @Composable
    override fun invoke() = when (kind.toInt()) {
        // Any nonzero kind, including negative bytes, takes the else branch. The second handler's
        // remember is keyed on controller alone, so a new owner rebuilds only the first handler,
        // and the content lambda is rebuilt on every recomposition.
        0 -> IconButton(
                        remember(owner, controller) { TopPlaylistScreenLambda11(owner, controller, state, state1, state2, 0) },
                        remember(controller) { TopPlaylistScreenLambda12(controller, state, state2, 0) },
                        content = LyricsSettingsLambda32(state2, 6),
                )
        else -> IconButton(
                        remember(owner, controller) { TopPlaylistScreenLambda11(owner, controller, state, state1, state2, 1) },
                        remember(controller) { TopPlaylistScreenLambda12(controller, state, state2, 2) },
                        content = LyricsMenuLambda70(state2, 29),
                )
    }

}
