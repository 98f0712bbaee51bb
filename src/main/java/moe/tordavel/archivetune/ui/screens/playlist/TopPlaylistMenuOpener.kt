/*
 * Builds a callback that shows state1's menu with TopPlaylistScreenLambda14 content, passing along
 * a variant number plus the same state, list and menu.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import moe.tordavel.archivetune.ui.component.MenuState

internal class TopPlaylistMenuOpener(private val kind: Byte, private val state: MutableState<*>, private val list: SnapshotStateList<*>, private val state1: MenuState) : () -> Unit {
    override fun invoke() = when (kind.toInt()) {
        0 -> {
                state1.show(
                        content = TopPlaylistScreenLambda14(0, state, list, state1),
                )
                // Unit makes each branch, and so the whole when, return Unit.
                Unit
        }
        1 -> {
                state1.show(
                        content = TopPlaylistScreenLambda14(1, state, list, state1),
                )
                Unit
        }
        else -> {
                state1.show(
                        content = TopPlaylistScreenLambda14(2, state, list, state1),
                )
                Unit
        }
    }

}
