/*
 * Opens the song context menu for one wrapped song by passing composable content to
 * MenuState.show. The content is built from the song wrapper, the NavController and the MenuState.
 * The variant chooses which integer that content receives and which fixed composable key wraps it.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.ui.component.MenuState
import moe.tordavel.archivetune.ui.utils.ItemWrapper

// Opens the song menu; variant picks which menu content is shown.
class TopPlaylistSongMenuOpener : Function0<Unit> {
    /**
     * Values 0, 1 and 2 each have their own branch, and any other value falls to the else branch.
     */
    private val variant: Byte
    private val menuState: MenuState
    private val songWrapper: ItemWrapper<Song>
    private val navController: NavController

    constructor(
        menuState: MenuState,
        songWrapper: ItemWrapper<Song>,
        navController: NavController,
        variant: Byte,
    ) {
        this.variant = variant
        this.menuState = menuState
        this.songWrapper = songWrapper
        this.navController = navController
    }

    override operator fun invoke() {
        // The content is created fresh on every click rather than cached. Each branch passes the
        // captured wrapper, controller and menu state together with its own integer (7, 1, 3 or
        // 5).
        when (variant) {
            0.toByte() -> {
                val content = `TopPlaylistScreenKt$TopPlaylistScreen$8$1$1$4$3`(songWrapper, navController, menuState, 7)
                menuState.show(composableLambdaInstance(-1704592361, true, content))
            }
            1.toByte() -> {
                val content = `TopPlaylistScreenKt$TopPlaylistScreen$8$1$1$4$3`(songWrapper, navController, menuState, 1)
                menuState.show(composableLambdaInstance(-537839188, true, content))
            }
            2.toByte() -> {
                val content = `TopPlaylistScreenKt$TopPlaylistScreen$8$1$1$4$3`(songWrapper, navController, menuState, 3)
                menuState.show(composableLambdaInstance(776286802, true, content))
            }
            else -> {
                val content = `TopPlaylistScreenKt$TopPlaylistScreen$8$1$1$4$3`(songWrapper, navController, menuState, 5)
                menuState.show(composableLambdaInstance(1497487885, true, content))
            }
        }
    }
}
