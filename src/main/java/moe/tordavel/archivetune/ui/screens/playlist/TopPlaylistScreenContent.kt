/*
 * Supplies a composable lambda that draws TopPlaylistScreen with the stored NavController, Coil
 * ImageLoader.Builder and TopPlaylistViewModel.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import coil3.ImageLoader
import moe.tordavel.archivetune.viewmodels.TopPlaylistViewModel

internal class TopPlaylistScreenContent(private val controller: NavController, private val builder: ImageLoader.Builder, private val model: TopPlaylistViewModel, i: Int, private val kind: Byte) : @Composable () -> Unit {
    @Composable
    override fun invoke() = when (kind.toInt()) {
        0 -> TopPlaylistScreen(
                navController = controller,
                coilLoaderBuilder = builder,
                viewModel = model,
        )
        else -> TopPlaylistScreen(
                navController = controller,
                coilLoaderBuilder = builder,
                viewModel = model,
        )
    }

}
