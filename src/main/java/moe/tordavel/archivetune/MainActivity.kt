/*
 * Hosts the app's only Compose screen. onCreate wraps SmartQueuesScreen in the app theme and
 * provides the App's player connection through LocalPlayerConnection. The screen's viewModel()
 * call resolves through this activity's default factory, so SmartQueuesViewModel is built from the
 * App's database, a new OfflineRuleRepository over that database, a saved-state handle, the cached
 * audio index and the download util.
 */
package moe.tordavel.archivetune

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import moe.tordavel.archivetune.downloads.OfflineRuleRepository
import moe.tordavel.archivetune.ui.screens.SmartQueuesScreen
import moe.tordavel.archivetune.ui.theme.ArchiveTuneTheme
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

class MainActivity : ComponentActivity() {
    /**
     * Builds the screen's view model from the app's objects. The screen is handed its view model from
     * this factory: its default, hiltViewModel(), needs Hilt's generated components.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                val app = application as App
                // createSavedStateHandle() works only inside an initializer, where the creation
                // extras carry this activity as the saved-state owner.
                SmartQueuesViewModel(app.database, OfflineRuleRepository(app.database), createSavedStateHandle(), app.cachedAudioIndex, app.downloadUtil)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as App
        setContent {
            val navController = rememberNavController()
            ArchiveTuneTheme {
                CompositionLocalProvider(LocalPlayerConnection provides app.playerConnection) {
                    Surface(Modifier.fillMaxSize()) {
                        SmartQueuesScreen(navController, viewModel())
                    }
                }
            }
        }
    }
}
