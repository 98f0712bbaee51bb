/*
 * Draws the trailing overflow button of a YTItem row as a composable RowScope extension. A click
 * opens the item's menu through showItemMenuOnClick, given the menu state, navigation controller
 * and coroutine scope; long presses are accepted but do nothing.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController
import moe.tordavel.archivetune.R
import moe.tordavel.archivetune.ui.component.IconButton
import moe.tordavel.archivetune.ui.component.MenuState
import moe.tordavel.archivetune.innertube.models.YTItem

private class SmartQueueRowMenu(
    private val menuState: MenuState,
    private val item: YTItem,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val label: String,
    ) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        IconButton(
            onClick = showItemMenuOnClick(
                menuState,
                item,
                navController,
                scope
            ), onLongClick = {}
        ) {
            // label is the icon's content description, what accessibility services announce, since
            // the button shows no text.
            Icon(
                painter = painterResource(R.drawable.more_vert),
                contentDescription = label,
            )
        }
    }
}
