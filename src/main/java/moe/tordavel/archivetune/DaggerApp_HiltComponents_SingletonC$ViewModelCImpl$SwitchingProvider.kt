/*
 * Builds the view models that the view-model component hands out, plus one repository, choosing
 * what to build from a small integer id. Each provider object holds three values: the singleton
 * component, the view-model component and its id. get() switches on that id and constructs a new
 * object each time. Long-lived dependencies come from the singleton component's providers.
 * Per-screen values such as savedStateHandle come from viewModelCImpl. Use cases and small
 * wrappers are created inline around repository provider results. Ids 0 to 74 each have a branch,
 * and any other id ends in AssertionError.
 */
package moe.tordavel.archivetune

import androidx.lifecycle.viewModelScope
import androidx.navigation.internal.NavContext

import coil3.request.OneShotDisposable

import dagger.internal.Provider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.io.files.NioMover

import me.bush.translator.Translator

import moe.tordavel.archivetune.ai.FetchAiModelsUseCase
import moe.tordavel.archivetune.ai.UpdateAiIntegrationSettingsUseCase
import moe.tordavel.archivetune.aicontentfilter.ObserveAiContentFilterUseCase
import moe.tordavel.archivetune.aicontentfilter.RefreshAiContentFilterUseCase
import moe.tordavel.archivetune.auth.CompleteYouTubeLoginUseCase
import moe.tordavel.archivetune.backup.CreateBackupUseCase
import moe.tordavel.archivetune.backup.ObserveScheduledBackupSettingsUseCase
import moe.tordavel.archivetune.backup.UpdateScheduledBackupUseCase
import moe.tordavel.archivetune.browse.LoadBrowseContinuationUseCase
import moe.tordavel.archivetune.browse.LoadBrowseUseCase
import moe.tordavel.archivetune.canvas.CanvasPlaybackUseCase
import moe.tordavel.archivetune.canvas.CanvasSettingsUseCases
import moe.tordavel.archivetune.domain.player.ObserveImmersivePlayerUseCase
import moe.tordavel.archivetune.downloads.OfflineRuleRepository
import moe.tordavel.archivetune.equalizer.ObserveEqualizerUseCase
import moe.tordavel.archivetune.equalizer.UpdateEqualizerUseCase
import moe.tordavel.archivetune.gatekeeper.RunGatekeeperCheckUseCase
import moe.tordavel.archivetune.home.LoadPersonalizedQuickPicksUseCase
import moe.tordavel.archivetune.home.PrepareCommunityHomePageUseCase
import moe.tordavel.archivetune.library.RefreshLibraryTopMixesUseCase
import moe.tordavel.archivetune.localmedia.ScanLocalMusicUseCase
import moe.tordavel.archivetune.logcat.ClearLogcatUseCase
import moe.tordavel.archivetune.lyrics.PrepareLyricsUseCase
import moe.tordavel.archivetune.lyrics.translation.TranslateLyricsUseCase
import moe.tordavel.archivetune.mediainfo.MediaInfoRepository
import moe.tordavel.archivetune.musicrecognition.ObserveRecognitionHistoryUseCase
import moe.tordavel.archivetune.musicrecognition.RecognizeMusicUseCase
import moe.tordavel.archivetune.onboarding.BuildOnboardingUiStateUseCase
import moe.tordavel.archivetune.onboarding.OnboardingViewModel
import moe.tordavel.archivetune.playback.ImmersivePlayerRepository
import moe.tordavel.archivetune.playback.preload.SetLowDataModeUseCase
import moe.tordavel.archivetune.playback.preload.SetPreloadNextSongUseCase
import moe.tordavel.archivetune.playlistexport.ExportPlaylistAsCsvUseCase
import moe.tordavel.archivetune.playlistexport.ObserveExportablePlaylistsUseCase
import moe.tordavel.archivetune.playlisttags.CreatePlaylistTagUseCase
import moe.tordavel.archivetune.playlisttags.SavePlaylistTagsUseCase
import moe.tordavel.archivetune.podcast.LoadPodcastContinuationUseCase
import moe.tordavel.archivetune.podcast.LoadPodcastUseCase
import moe.tordavel.archivetune.podcast.ObserveSavedPodcastsUseCase
import moe.tordavel.archivetune.podcast.TogglePodcastSaveUseCase
import moe.tordavel.archivetune.scrobbling.LoginLastFmUseCase
import moe.tordavel.archivetune.scrobbling.LogoutLastFmUseCase
import moe.tordavel.archivetune.shazamkit.Fft
import moe.tordavel.archivetune.sponsorblock.SetSponsorBlockApiUrlUseCase
import moe.tordavel.archivetune.sponsorblock.SetSponsorBlockCategoriesUseCase
import moe.tordavel.archivetune.spotify.SpotifyAccountViewModel
import moe.tordavel.archivetune.spotify.SpotifyLibraryViewModel
import moe.tordavel.archivetune.spotify.SpotifyPlaylistViewModel
import moe.tordavel.archivetune.storage.SetStorageFolderUseCase
import moe.tordavel.archivetune.together.MusicTogetherSessionActionsUseCase
import moe.tordavel.archivetune.together.ObserveMusicTogetherStateUseCase
import moe.tordavel.archivetune.updates.UpdateSettingsRepository
import moe.tordavel.archivetune.utils.dataStore
import moe.tordavel.archivetune.viewmodels.AboutViewModel
import moe.tordavel.archivetune.viewmodels.AccountViewModel
import moe.tordavel.archivetune.viewmodels.AiIntegrationSettingsViewModel
import moe.tordavel.archivetune.viewmodels.AlbumViewModel
import moe.tordavel.archivetune.viewmodels.AndroidAutoSettingsViewModel
import moe.tordavel.archivetune.viewmodels.ArtistAlbumsViewModel
import moe.tordavel.archivetune.viewmodels.ArtistItemsViewModel
import moe.tordavel.archivetune.viewmodels.ArtistSongsViewModel
import moe.tordavel.archivetune.viewmodels.ArtistViewModel
import moe.tordavel.archivetune.viewmodels.AutoPlaylistViewModel
import moe.tordavel.archivetune.viewmodels.BackupRestoreViewModel
import moe.tordavel.archivetune.viewmodels.BrowseViewModel
import moe.tordavel.archivetune.viewmodels.CachePlaylistViewModel
import moe.tordavel.archivetune.viewmodels.CanvasPlaybackViewModel
import moe.tordavel.archivetune.viewmodels.CanvasSettingsViewModel
import moe.tordavel.archivetune.viewmodels.ChartsViewModel
import moe.tordavel.archivetune.viewmodels.CollectionDownloadViewModel
import moe.tordavel.archivetune.viewmodels.ContentSettingsViewModel
import moe.tordavel.archivetune.viewmodels.CreatePlaylistViewModel
import moe.tordavel.archivetune.viewmodels.DownloadLibraryViewModel
import moe.tordavel.archivetune.viewmodels.EqualizerViewModel
import moe.tordavel.archivetune.viewmodels.ExploreViewModel
import moe.tordavel.archivetune.viewmodels.GatekeeperViewModel
import moe.tordavel.archivetune.viewmodels.HistoryViewModel
import moe.tordavel.archivetune.viewmodels.HomeViewModel
import moe.tordavel.archivetune.viewmodels.IconViewModel
import moe.tordavel.archivetune.viewmodels.ImmersivePlayerViewModel
import moe.tordavel.archivetune.viewmodels.LastFmSettingsViewModel
import moe.tordavel.archivetune.viewmodels.LibraryAlbumsViewModel
import moe.tordavel.archivetune.viewmodels.LibraryArtistsViewModel
import moe.tordavel.archivetune.viewmodels.LibraryMixViewModel
import moe.tordavel.archivetune.viewmodels.LibraryPlaylistsViewModel
import moe.tordavel.archivetune.viewmodels.LibrarySongsViewModel
import moe.tordavel.archivetune.viewmodels.LibraryViewModel
import moe.tordavel.archivetune.viewmodels.LocalPlaylistViewModel
import moe.tordavel.archivetune.viewmodels.LocalSearchViewModel
import moe.tordavel.archivetune.viewmodels.LocalSongsViewModel
import moe.tordavel.archivetune.viewmodels.LogcatViewModel
import moe.tordavel.archivetune.viewmodels.LoginViewModel
import moe.tordavel.archivetune.viewmodels.LyricsMenuViewModel
import moe.tordavel.archivetune.viewmodels.LyricsRenderViewModel
import moe.tordavel.archivetune.viewmodels.MediaInfoViewModel
import moe.tordavel.archivetune.viewmodels.MoodAndGenresViewModel
import moe.tordavel.archivetune.viewmodels.MusicArchiveViewModel
import moe.tordavel.archivetune.viewmodels.MusicRecognitionViewModel
import moe.tordavel.archivetune.viewmodels.MusicTogetherViewModel
import moe.tordavel.archivetune.viewmodels.NetworkBannerViewModel
import moe.tordavel.archivetune.viewmodels.NewReleaseViewModel
import moe.tordavel.archivetune.viewmodels.NewsViewModel
import moe.tordavel.archivetune.viewmodels.OfflineCollectionsViewModel
import moe.tordavel.archivetune.viewmodels.OfflineHomeViewModel
import moe.tordavel.archivetune.viewmodels.OfflineMetadataViewModel
import moe.tordavel.archivetune.viewmodels.OnlinePlaylistViewModel
import moe.tordavel.archivetune.viewmodels.OnlineSearchSuggestionViewModel
import moe.tordavel.archivetune.viewmodels.OnlineSearchViewModel
import moe.tordavel.archivetune.viewmodels.PlaybackPerformanceSettingsViewModel
import moe.tordavel.archivetune.viewmodels.PlaylistTagsViewModel
import moe.tordavel.archivetune.viewmodels.PodcastLibraryViewModel
import moe.tordavel.archivetune.viewmodels.PodcastViewModel
import moe.tordavel.archivetune.viewmodels.ResetListeningStatsViewModel
import moe.tordavel.archivetune.viewmodels.SearchDiscoveryViewModel
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel
import moe.tordavel.archivetune.viewmodels.SponsorBlockSettingsViewModel
import moe.tordavel.archivetune.viewmodels.StatsViewModel
import moe.tordavel.archivetune.viewmodels.StorageSettingsViewModel
import moe.tordavel.archivetune.viewmodels.TopPlaylistViewModel
import moe.tordavel.archivetune.viewmodels.UpdateSettingsScreenState
import moe.tordavel.archivetune.viewmodels.UpdateSettingsViewModel
import moe.tordavel.archivetune.viewmodels.ViewNewsViewModel
import moe.tordavel.archivetune.viewmodels.YearInMusicViewModel
import moe.tordavel.archivetune.viewmodels.YouTubeBrowseViewModel

import okhttp3.DnsCache
import okhttp3.internal.cache.CacheStrategy

import okio.`Path$Companion`

/**
 * A single Provider<Any> class stands in for every binding listed in get(), so the id chosen at
 * construction fixes the type that get() returns. Because the declared result is Any, the caller
 * must cast it to the type that goes with that id. For example, id 20 yields an
 * EqualizerViewModel.
 */
class `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(
    @JvmField val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val viewModelCImpl: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl`,
    id: Int,
) : Provider<Any> {
    /**
     * The constructor's Int is narrowed to a Byte and stored. Every id handled below, 0 to 74,
     * fits in a Byte unchanged. An Int such as 200 would be stored as -56, read back as -56 by
     * get(), and so reach the else branch.
     */
    @JvmField val id: Byte = id.toByte()

    /**
     * Nothing is cached in this class. Each call runs a constructor, so calling get() twice on a
     * provider with id 3 gives two distinct AlbumViewModel objects. Whether the dependencies
     * passed in are shared depends on the providers they come from.
     */
    override fun get(): Any {
        // Byte.toInt() keeps the sign, so the value compared here is exactly the stored id. An id
        // with no branch is passed to AssertionError so the failure names it.
        when (id.toInt()) {
            // The attribution repository provider is read twice here: once for the Translator
            // wrapper and once for the OneShotDisposable wrapper. Each wrapper receives its own
            // get() result, and the contributors repository gets a third Translator.
            0 ->
              return AboutViewModel(
                Translator(viewModelCImpl.singletonCImpl.aboutContributorsRepositoryProvider.get()),
                Translator(viewModelCImpl.singletonCImpl.aboutAttributionRepositoryProvider.get()),
                OneShotDisposable(viewModelCImpl.singletonCImpl.aboutAttributionRepositoryProvider.get()))

            // This view model takes no constructor arguments. Cases 15, 34 and 43 are built the
            // same way for their own types.
            1 ->
              return AccountViewModel()

            // Four use cases are built from one settings repository provider, each with its own
            // get() call. They differ only in the byte passed: the update use cases get 1 then 0,
            // and the fetch use cases get 0 then 1. The view model receives them positionally, so
            // this order decides which instance lands in which parameter.
            2 ->
              return AiIntegrationSettingsViewModel(
                singletonCImpl.applicationContextModule.context,
                UpdateAiIntegrationSettingsUseCase(viewModelCImpl.singletonCImpl.aiIntegrationSettingsRepositoryProvider.get(), 1.toByte()),
                UpdateAiIntegrationSettingsUseCase(viewModelCImpl.singletonCImpl.aiIntegrationSettingsRepositoryProvider.get(), 0.toByte()),
                FetchAiModelsUseCase(viewModelCImpl.singletonCImpl.aiIntegrationSettingsRepositoryProvider.get(), 0.toByte()),
                FetchAiModelsUseCase(viewModelCImpl.singletonCImpl.aiIntegrationSettingsRepositoryProvider.get(), 1.toByte()))

            // Context and database come from singletonCImpl and are shared across screens.
            // savedStateHandle is read from viewModelCImpl, so it is the handle of the view model
            // being created.
            3 ->
              return AlbumViewModel(
                singletonCImpl.applicationContextModule.context,
                viewModelCImpl.savedStateHandle,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.collectionDownloadRepositoryProvider.get())

            // The Android Auto settings repository is wrapped in Fft before being handed over. The
            // view model sees only the wrapper.
            4 ->
              return AndroidAutoSettingsViewModel(Fft(viewModelCImpl.singletonCImpl.androidAutoSettingsRepositoryProvider.get()))

            // The argument order differs from case 3: the database comes first and the saved state
            // handle last. No application context is passed.
            5 ->
              return ArtistAlbumsViewModel(singletonCImpl.provideDatabaseProvider.get(),
                  viewModelCImpl.savedStateHandle)

            // Cases 6 and 7 take the same three values in the same order: context, database, saved
            // state handle.
            6 ->
              return ArtistItemsViewModel(singletonCImpl.applicationContextModule.context,
                  singletonCImpl.provideDatabaseProvider.get(), viewModelCImpl.savedStateHandle)

            7 ->
              return ArtistSongsViewModel(singletonCImpl.applicationContextModule.context,
                  singletonCImpl.provideDatabaseProvider.get(), viewModelCImpl.savedStateHandle)

            // This view model takes eight arguments. Besides the download, collection and
            // connectivity dependencies, the database provider is read three times: once directly
            // and once inside each inner Translator. The outer wrappers carry the bytes 15 and 22.
            8 ->
              return ArtistViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.downloadUtilProvider.get(),
                singletonCImpl.collectionDownloadRepositoryProvider.get(),
                singletonCImpl.provideNetworkConnectivityObserverProvider.get(),
                OneShotDisposable(15.toByte(), Translator(viewModelCImpl.singletonCImpl.provideDatabaseProvider.get())),
                Translator(22.toByte(), Translator(viewModelCImpl.singletonCImpl.provideDatabaseProvider.get())),
                viewModelCImpl.savedStateHandle)

            // Same shape as case 3, except the fourth argument is the sync utilities from
            // singletonCImpl instead of the collection download repository.
            9 ->
              return AutoPlaylistViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.syncUtilsProvider.get())

            // Nine dependencies are assembled here. The scheduled-backup update use case needs
            // both the scheduled backup repository and the scheduler, while the observe use case
            // needs only the repository. Both playlist export use cases are built around the same
            // export repository provider.
            10 ->
              return BackupRestoreViewModel(
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.downloadUtilProvider.get(),
                CreateBackupUseCase(singletonCImpl.backupArchiveRepositoryProvider.get()),
                singletonCImpl.backupOperationCoordinatorProvider.get(),
                ObserveScheduledBackupSettingsUseCase(viewModelCImpl.singletonCImpl.scheduledBackupRepositoryProvider.get()),
                UpdateScheduledBackupUseCase(viewModelCImpl.singletonCImpl.scheduledBackupRepositoryProvider.get(),
                    viewModelCImpl.singletonCImpl.scheduledBackupSchedulerProvider.get()),
                ObserveExportablePlaylistsUseCase(viewModelCImpl.singletonCImpl.playlistExportRepositoryProvider.get()),
                ExportPlaylistAsCsvUseCase(viewModelCImpl.singletonCImpl.playlistExportRepositoryProvider.get()))

            // Both use cases are built around browseRepositoryProvider, each from its own get()
            // call. The saved state handle is passed first.
            11 ->
              return BrowseViewModel(
                viewModelCImpl.savedStateHandle,
                LoadBrowseUseCase(viewModelCImpl.singletonCImpl.browseRepositoryProvider.get()),
                LoadBrowseContinuationUseCase(viewModelCImpl.singletonCImpl.browseRepositoryProvider.get()))

            // The cached audio index is also used by cases 51 and 63. Here it follows context,
            // database and download utilities.
            12 ->
              return CachePlaylistViewModel(singletonCImpl.applicationContextModule.context,
                  singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.downloadUtilProvider.get(),
                  singletonCImpl.cachedAudioIndexProvider.get())

            // A fresh CanvasPlaybackUseCase is built around the canvas artwork repository. Case 26
            // builds another one the same way for its observe use case.
            13 ->
              return CanvasPlaybackViewModel(CanvasPlaybackUseCase(viewModelCImpl.singletonCImpl.canvasArtworkRepositoryProvider.get()))

            // The whole settings surface arrives as a single CanvasSettingsUseCases object
            // wrapping one repository.
            14 ->
              return CanvasSettingsViewModel(CanvasSettingsUseCases(viewModelCImpl.singletonCImpl.canvasSettingsRepositoryProvider.get()))

            // No dependencies are needed, as in cases 1, 34 and 43.
            15 ->
              return ChartsViewModel()

            // The saved state handle comes first here. The collection download repository precedes
            // the database.
            16 ->
              return CollectionDownloadViewModel(viewModelCImpl.savedStateHandle,
                  singletonCImpl.collectionDownloadRepositoryProvider.get(),
                  singletonCImpl.provideDatabaseProvider.get())

            // Two ObserveAiContentFilterUseCase instances come from the same repository provider
            // and differ by the byte: 0 then 1. The refresh use case gets 0. Case 24 reuses the
            // observe variant with byte 0.
            17 ->
              return ContentSettingsViewModel(
                singletonCImpl.lyricsHelperProvider.get(),
                singletonCImpl.provideDatabaseProvider.get(),
                ObserveAiContentFilterUseCase(viewModelCImpl.singletonCImpl.aiContentFilterRepositoryProvider.get(), 0.toByte()),
                ObserveAiContentFilterUseCase(viewModelCImpl.singletonCImpl.aiContentFilterRepositoryProvider.get(), 1.toByte()),
                RefreshAiContentFilterUseCase(viewModelCImpl.singletonCImpl.aiContentFilterRepositoryProvider.get(), 0.toByte()))

            // The playlist creation repository is fetched twice, once for each wrapper, so the
            // view model receives two wrappers rather than the repository itself.
            18 ->
              return CreatePlaylistViewModel(DnsCache(viewModelCImpl.singletonCImpl.playlistCreationRepositoryProvider.get()),
                  OneShotDisposable(viewModelCImpl.singletonCImpl.playlistCreationRepositoryProvider.get()))

            // The Media3 download repository reaches the view model only through a CacheStrategy
            // wrapper, passed after the saved state handle.
            19 ->
              return DownloadLibraryViewModel(viewModelCImpl.savedStateHandle,
                  CacheStrategy(viewModelCImpl.singletonCImpl.media3DownloadRepositoryProvider.get()))

            // Observe and update use cases alternate with matching bytes: observe 0, update 0,
            // observe 1, update 1. All four are built on the equalizer repository provider.
            20 ->
              return EqualizerViewModel(
                ObserveEqualizerUseCase(viewModelCImpl.singletonCImpl.equalizerRepositoryProvider.get(), 0.toByte()),
                UpdateEqualizerUseCase(viewModelCImpl.singletonCImpl.equalizerRepositoryProvider.get(), 0.toByte()),
                ObserveEqualizerUseCase(viewModelCImpl.singletonCImpl.equalizerRepositoryProvider.get(), 1.toByte()),
                UpdateEqualizerUseCase(viewModelCImpl.singletonCImpl.equalizerRepositoryProvider.get(), 1.toByte()))

            // The filter policy use case from viewModelCImpl is followed by NioMover(0). The same
            // pair, in the same order, appears in cases 24, 36, 48, 55, 56 and 74.
            21 ->
              return ExploreViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0))

            // The gatekeeper repository is read directly from singletonCImpl rather than through
            // viewModelCImpl.singletonCImpl, and is wrapped in RunGatekeeperCheckUseCase.
            22 ->
              return GatekeeperViewModel(
                RunGatekeeperCheckUseCase(singletonCImpl.gatekeeperRepositoryProvider.get()))

            // Only the database is needed. Cases 68 and 73 take the same single argument.
            23 ->
              return HistoryViewModel(
                singletonCImpl.provideDatabaseProvider.get())

            // With eleven arguments this is the largest constructor here.
            // viewModelCImpl.homeRepository() is called three times, once for each of Translator
            // with byte 25, LoadPersonalizedQuickPicksUseCase and OneShotDisposable with byte 16.
            // The community page use case takes only the application context.
            24 ->
              return HomeViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.syncUtilsProvider.get(),
                Translator(viewModelCImpl.singletonCImpl.youTubeLoginRepositoryProvider.get()),
                Translator(25.toByte(), viewModelCImpl.homeRepository()),
                ObserveAiContentFilterUseCase(viewModelCImpl.singletonCImpl.aiContentFilterRepositoryProvider.get(), 0.toByte()),
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0),
                LoadPersonalizedQuickPicksUseCase(viewModelCImpl.homeRepository()),
                PrepareCommunityHomePageUseCase(viewModelCImpl.singletonCImpl.applicationContextModule.context),
                OneShotDisposable(16.toByte(), viewModelCImpl.homeRepository()))

            // The app icon repository provider is read once for each of the two wrappers passed
            // in.
            25 ->
              return IconViewModel(Translator(viewModelCImpl.singletonCImpl.appIconRepositoryProvider.get()),
                  OneShotDisposable(viewModelCImpl.singletonCImpl.appIconRepositoryProvider.get()))

            // immersivePlayerRepositoryProvider is read twice: once for the view model itself and
            // once for its observe use case. The observe use case also receives a fresh
            // CanvasPlaybackUseCase, built as in case 13.
            26 ->
              return ImmersivePlayerViewModel(viewModelCImpl.immersivePlayerRepositoryProvider.get(),
                  ObserveImmersivePlayerUseCase(viewModelCImpl.immersivePlayerRepositoryProvider.get(),
                  CanvasPlaybackUseCase(viewModelCImpl.singletonCImpl.canvasArtworkRepositoryProvider.get())))

            // The only branch that builds a repository rather than a view model. It needs just the
            // application context. Case 26 obtains its repository through
            // viewModelCImpl.immersivePlayerRepositoryProvider.
            27 ->
              return ImmersivePlayerRepository(singletonCImpl.applicationContextModule.context)

            // Five use cases share one repository provider, in this order: login with 1, login
            // with 0, logout with 0, logout with 1, login with 2. Their positions in this call
            // decide which parameter each fills.
            28 ->
              return LastFmSettingsViewModel(
                LoginLastFmUseCase(viewModelCImpl.singletonCImpl.lastFmSettingsRepositoryProvider.get(), 1.toByte()),
                LoginLastFmUseCase(viewModelCImpl.singletonCImpl.lastFmSettingsRepositoryProvider.get(), 0.toByte()),
                LogoutLastFmUseCase(viewModelCImpl.singletonCImpl.lastFmSettingsRepositoryProvider.get(), 0.toByte()),
                LogoutLastFmUseCase(viewModelCImpl.singletonCImpl.lastFmSettingsRepositoryProvider.get(), 1.toByte()),
                LoginLastFmUseCase(viewModelCImpl.singletonCImpl.lastFmSettingsRepositoryProvider.get(), 2.toByte()))

            // refreshLibraryUseCase() is built by viewModelCImpl. It also feeds cases 30 to 33 and
            // 59, each receiving the result of its own call.
            29 ->
              return LibraryAlbumsViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.downloadUtilProvider.get(),
                viewModelCImpl.refreshLibraryUseCase())

            // Same as case 29 without the download utilities.
            30 ->
              return LibraryArtistsViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.refreshLibraryUseCase())

            // The top-mix repository provider is read twice: once for the OneShotDisposable
            // wrapper and once for the refresh use case, which also takes the application context.
            31 ->
              return LibraryMixViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.refreshLibraryUseCase(),
                OneShotDisposable(viewModelCImpl.singletonCImpl.libraryTopMixRepositoryProvider.get()),
                RefreshLibraryTopMixesUseCase(viewModelCImpl.singletonCImpl.applicationContextModule.context,
                    viewModelCImpl.singletonCImpl.libraryTopMixRepositoryProvider.get()))

            // Same three arguments as case 30, for the playlists view.
            32 ->
              return LibraryPlaylistsViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.refreshLibraryUseCase())

            // Same four arguments, in the same order, as case 29.
            33 ->
              return LibrarySongsViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.downloadUtilProvider.get(),
                viewModelCImpl.refreshLibraryUseCase())

            // No dependencies are needed.
            34 ->
              return LibraryViewModel()

            // The playlist cover repository is fetched once for DnsCache and once for
            // OneShotDisposable. The saved state handle comes last.
            35 ->
              return LocalPlaylistViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.syncUtilsProvider.get(),
                DnsCache(viewModelCImpl.singletonCImpl.playlistCoverRepositoryProvider.get()),
                OneShotDisposable(viewModelCImpl.singletonCImpl.playlistCoverRepositoryProvider.get()),
                viewModelCImpl.savedStateHandle)

            // A new OfflineRuleRepository is built directly from the database here instead of
            // coming from a provider, as in case 63. The context is the third argument in this
            // constructor.
            36 ->
              return LocalSearchViewModel(
                singletonCImpl.provideDatabaseProvider.get(),
                OfflineRuleRepository(viewModelCImpl.singletonCImpl.provideDatabaseProvider.get()),
                singletonCImpl.applicationContextModule.context,
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0),
                viewModelCImpl.savedStateHandle)

            // ScanLocalMusicUseCase wraps the local song scanner taken from singletonCImpl.
            37 ->
              return LocalSongsViewModel(singletonCImpl.provideDatabaseProvider.get(),
                  ScanLocalMusicUseCase(viewModelCImpl.singletonCImpl.localSongScannerProvider.get()))

            // Each `Path$Companion` argument is a newly constructed instance, three in all. The
            // two clear use cases carry bytes 1 and 0. The last argument wraps a `Path$Companion`
            // together with the logcat repository in a Translator.
            38 ->
              return LogcatViewModel(
                ClearLogcatUseCase(viewModelCImpl.singletonCImpl.logcatRepositoryProvider.get(), 1.toByte()),
                `Path$Companion`(),
                ClearLogcatUseCase(viewModelCImpl.singletonCImpl.logcatRepositoryProvider.get(), 0.toByte()),
                `Path$Companion`(),
                Translator(`Path$Companion`(), viewModelCImpl.singletonCImpl.logcatRepositoryProvider.get()))

            // Two login use cases on the same repository provider, distinguished only by bytes 0
            // and 1.
            39 ->
              return LoginViewModel(
                CompleteYouTubeLoginUseCase(viewModelCImpl.singletonCImpl.youTubeLoginRepositoryProvider.get(), 0.toByte()),
                CompleteYouTubeLoginUseCase(viewModelCImpl.singletonCImpl.youTubeLoginRepositoryProvider.get(), 1.toByte()))

            // The translate use case is the only dependency here that needs two repositories: the
            // standard translation repository and the translated lyrics repository.
            40 ->
              return LyricsMenuViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.lyricsHelperProvider.get(),
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.provideNetworkConnectivityObserverProvider.get(),
                TranslateLyricsUseCase(viewModelCImpl.singletonCImpl.standardLyricsTranslationRepositoryProvider.get(),
                    viewModelCImpl.singletonCImpl.translatedLyricsRepositoryProvider.get()))

            // Only a PrepareLyricsUseCase, wrapping the lyrics rendering repository, is injected.
            41 ->
              return LyricsRenderViewModel(PrepareLyricsUseCase(viewModelCImpl.singletonCImpl.lyricsRenderingRepositoryProvider.get()))

            // A MediaInfoRepository is built here from the database with byte 0 and wrapped in a
            // Translator with byte 28. Case 61 builds the same repository type with byte 1.
            42 ->
              return MediaInfoViewModel(
                Translator(28.toByte(), MediaInfoRepository(viewModelCImpl.singletonCImpl.provideDatabaseProvider.get(), 0.toByte())),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.applicationContextModule.context)

            // No dependencies are needed.
            43 ->
              return MoodAndGenresViewModel()

            // The archive repository is passed as is, with no use case around it.
            44 ->
              return MusicArchiveViewModel(singletonCImpl.musicArchiveRepositoryProvider.get())

            // Six positional arguments: the handle, two observe use cases with bytes 0 and 1, a
            // `Path$Companion`, the recognize use case, and another `Path$Companion`.
            45 ->
              return MusicRecognitionViewModel(viewModelCImpl.savedStateHandle,
                  ObserveRecognitionHistoryUseCase(viewModelCImpl.singletonCImpl.musicRecognitionRepositoryProvider.get(), 0.toByte()),
                  ObserveRecognitionHistoryUseCase(viewModelCImpl.singletonCImpl.musicRecognitionRepositoryProvider.get(), 1.toByte()),
                  `Path$Companion`(),
                  RecognizeMusicUseCase(viewModelCImpl.singletonCImpl.musicRecognitionRepositoryProvider.get())
                      // The repository is resolved once more; the value itself is not used.
                      .also { viewModelCImpl.singletonCImpl.musicRecognitionRepositoryProvider.get() },
                  `Path$Companion`())

            // The two observe use cases carry bytes 0 then 1. The two session action use cases
            // come in reverse byte order, 1 then 0.
            46 ->
              return MusicTogetherViewModel(
                singletonCImpl.applicationContextModule.context,
                ObserveMusicTogetherStateUseCase(viewModelCImpl.singletonCImpl.musicTogetherRepositoryProvider.get(), 0.toByte()),
                ObserveMusicTogetherStateUseCase(viewModelCImpl.singletonCImpl.musicTogetherRepositoryProvider.get(), 1.toByte()),
                MusicTogetherSessionActionsUseCase(viewModelCImpl.singletonCImpl.musicTogetherRepositoryProvider.get(), 1.toByte()),
                MusicTogetherSessionActionsUseCase(viewModelCImpl.singletonCImpl.musicTogetherRepositoryProvider.get(), 0.toByte()))

            // The network monitor is handed over only inside a OneShotDisposable.
            47 ->
              return NetworkBannerViewModel(OneShotDisposable(viewModelCImpl.singletonCImpl.networkMonitorProvider.get()))

            // The constructor has the same shape as case 21.
            48 ->
              return NewReleaseViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0))

            // The news repository is passed before the context. Case 72 uses the same pair and
            // appends the saved state handle.
            49 ->
              return NewsViewModel(singletonCImpl.newsRepositoryProvider.get(), singletonCImpl.applicationContextModule.context)

            // Only the database and the saved state handle are needed.
            50 ->
              return OfflineCollectionsViewModel(
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.savedStateHandle)

            // Case 51 reads the cached audio index that cases 12 and 63 also use.
            51 ->
              return OfflineHomeViewModel(
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.cachedAudioIndexProvider.get())

            // The downloaded artwork repository comes from singletonCImpl, after the handle,
            // context and database.
            52 ->
              return OfflineMetadataViewModel(
                viewModelCImpl.savedStateHandle,
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                singletonCImpl.downloadedArtworkRepositoryProvider.get())

            // Two separate NavContext objects are built from the application context, each inside
            // its own wrapper, with bytes 19 and 29. The UI state builder takes no arguments.
            53 ->
              return OnboardingViewModel(
                OneShotDisposable(19.toByte(), NavContext(viewModelCImpl.singletonCImpl.applicationContextModule.context)),
                BuildOnboardingUiStateUseCase(),
                Translator(29.toByte(), NavContext(viewModelCImpl.singletonCImpl.applicationContextModule.context)))

            // Same four dependencies as case 3, in the same order.
            54 ->
              return OnlinePlaylistViewModel(singletonCImpl.applicationContextModule.context,
                  viewModelCImpl.savedStateHandle, singletonCImpl.provideDatabaseProvider.get(),
                  singletonCImpl.collectionDownloadRepositoryProvider.get())

            // This view model takes the database and no saved state handle.
            55 ->
              return OnlineSearchSuggestionViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0))

            // Unlike case 55, this one takes the saved state handle and no database.
            56 ->
              return OnlineSearchViewModel(
                singletonCImpl.applicationContextModule.context,
                viewModelCImpl.savedStateHandle,
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0))

            // The low data mode use cases carry bytes 1 then 0. The preload use case carries 0.
            // All three wrap the same settings repository provider.
            57 ->
              return PlaybackPerformanceSettingsViewModel(
                SetLowDataModeUseCase(viewModelCImpl.singletonCImpl.playbackPerformanceSettingsRepositoryProvider.get(), 1.toByte()),
                SetLowDataModeUseCase(viewModelCImpl.singletonCImpl.playbackPerformanceSettingsRepositoryProvider.get(), 0.toByte()),
                SetPreloadNextSongUseCase(viewModelCImpl.singletonCImpl.playbackPerformanceSettingsRepositoryProvider.get(), 0.toByte()))

            // Seven use cases come from one tags repository provider. Creates are built with bytes
            // 1, 0 and 2, and saves with 3, 2, 0 and 1, interleaved as written. The view model
            // tells them apart only by position.
            58 ->
              return PlaylistTagsViewModel(
                CreatePlaylistTagUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 1.toByte()),
                CreatePlaylistTagUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 0.toByte()),
                SavePlaylistTagsUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 3.toByte()),
                CreatePlaylistTagUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 2.toByte()),
                SavePlaylistTagsUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 2.toByte()),
                SavePlaylistTagsUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 0.toByte()),
                SavePlaylistTagsUseCase(viewModelCImpl.singletonCImpl.playlistTagsRepositoryProvider.get(), 1.toByte()))

            // This is the one non-library-list screen that also receives refreshLibraryUseCase().
            // Its toggle use case uses byte 0 and its observe use case uses byte 0.
            59 ->
              return PodcastLibraryViewModel(
                ObserveSavedPodcastsUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get(), 0.toByte()),
                viewModelCImpl.refreshLibraryUseCase(),
                LoadPodcastUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get()),
                TogglePodcastSaveUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get(), 0.toByte()))

            // DnsCache is built from the byte 3 alone, with no repository. Toggle use cases come
            // with bytes 1 then 0, and the observe use case with 1, the opposite of case 59's
            // observe byte.
            60 ->
              return PodcastViewModel(
                viewModelCImpl.savedStateHandle,
                LoadPodcastUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get()),
                LoadPodcastContinuationUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get()),
                DnsCache(3.toByte()),
                TogglePodcastSaveUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get(), 1.toByte()),
                TogglePodcastSaveUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get(), 0.toByte()),
                ObserveSavedPodcastsUseCase(viewModelCImpl.singletonCImpl.podcastRepositoryProvider.get(), 1.toByte()))

            // The MediaInfoRepository built here carries byte 1, unlike case 42. It is wrapped in
            // DnsCache rather than Translator.
            61 ->
              return ResetListeningStatsViewModel(DnsCache(MediaInfoRepository(viewModelCImpl.singletonCImpl.provideDatabaseProvider.get(), 1.toByte())))

            // The search discovery repository reaches the view model only through DnsCache.
            62 ->
              return SearchDiscoveryViewModel(DnsCache(viewModelCImpl.singletonCImpl.searchDiscoveryRepositoryProvider.get()))

            // Like case 36, this case builds a fresh OfflineRuleRepository from the database. It
            // also receives the cached audio index.
            63 ->
              return SmartQueuesViewModel(
                singletonCImpl.provideDatabaseProvider.get(),
                OfflineRuleRepository(viewModelCImpl.singletonCImpl.provideDatabaseProvider.get()),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.cachedAudioIndexProvider.get())

            // Categories and API URL use cases alternate: both with byte 1, then both with byte 0.
            // A fresh `Path$Companion` is passed last.
            64 ->
              return SponsorBlockSettingsViewModel(
                SetSponsorBlockCategoriesUseCase(viewModelCImpl.singletonCImpl.sponsorBlockRepositoryProvider.get(), 1.toByte()),
                SetSponsorBlockApiUrlUseCase(viewModelCImpl.singletonCImpl.sponsorBlockRepositoryProvider.get(), 1.toByte()),
                SetSponsorBlockCategoriesUseCase(viewModelCImpl.singletonCImpl.sponsorBlockRepositoryProvider.get(), 0.toByte()),
                SetSponsorBlockApiUrlUseCase(viewModelCImpl.singletonCImpl.sponsorBlockRepositoryProvider.get(), 0.toByte()),
                `Path$Companion`())

            // Cases 65 to 67 all take the Spotify library repository from singletonCImpl.
            65 ->
              return SpotifyAccountViewModel(singletonCImpl.spotifyLibraryRepositoryProvider.get())

            66 ->
              return SpotifyLibraryViewModel(singletonCImpl.spotifyLibraryRepositoryProvider.get())

            // The playlist variant adds the saved state handle before the repository and a fresh
            // `Path$Companion` after it.
            67 ->
              return SpotifyPlaylistViewModel(viewModelCImpl.savedStateHandle,
                  singletonCImpl.spotifyLibraryRepositoryProvider.get(), `Path$Companion`())

            // Only the database is needed.
            68 ->
              return StatsViewModel(singletonCImpl.provideDatabaseProvider.get())

            // viewModelCImpl.storageLocationRepository() is called three times, once per argument.
            // The two SetStorageFolderUseCase values are built identically, so only their position
            // tells them apart.
            69 ->
              return StorageSettingsViewModel(DnsCache(viewModelCImpl.storageLocationRepository()),
                  SetStorageFolderUseCase(viewModelCImpl.storageLocationRepository()),
                  SetStorageFolderUseCase(viewModelCImpl.storageLocationRepository()))

            // Same three arguments as case 70's neighbours in the artist views: context, database,
            // saved state handle.
            70 ->
              return TopPlaylistViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.savedStateHandle)

            // This branch is a block rather than a single constructor call. It creates the view
            // model first, then builds a settings flow and starts it in that view model's scope.
            71 -> {
              // DnsCache wraps the update settings repository. Its `_delegate_2` field is read
              // below.
              val cache = DnsCache(viewModelCImpl.singletonCImpl.updateSettingsRepositoryProvider.get())
              viewModelCImpl.singletonCImpl.updateSettingsRepositoryProvider.get()
              viewModelCImpl.singletonCImpl.updateCheckSchedulerProvider.get()
              // The view model is created before the flow so that its viewModelScope exists when
              // stateIn runs below.
              val model = UpdateSettingsViewModel()
              // pendingState starts as null. combine does not emit until both sources have a
              // value, so this initial null lets the first settings map produce a pair at once.
              val pendingState = MutableStateFlow<Any?>(null)
              // `_delegate_2` is cast to UpdateSettingsRepository, which throws ClassCastException
              // if it holds another type. Its DataStore preferences are turned into maps, and
              // distinctUntilChanged drops a map equal to the one before it. Downstream, catch
              // with an empty body ends the flow quietly on error. WhileSubscribed(5000L) keeps
              // the upstream running for five seconds after the last subscriber leaves, and
              // Loading is the value before any emission.
              val settings = (cache._delegate_2 as UpdateSettingsRepository).context.dataStore.data
                  .map { preferences -> preferences.asMap() }
                  .distinctUntilChanged()
              // The settings state is started in the view model's scope; the resulting flow is not kept.
              combine(settings, pendingState) { values, pending -> values to pending }
                  .catch { }
                  .stateIn(model.viewModelScope, SharingStarted.WhileSubscribed(5000L),
                      UpdateSettingsScreenState.Loading)
              // Only the view model leaves this branch, so the caller receives
              // UpdateSettingsViewModel like any other case.
              return model
            }

            // Same as case 49, with the saved state handle added as a third argument.
            72 ->
              return ViewNewsViewModel(singletonCImpl.newsRepositoryProvider.get(),
                  singletonCImpl.applicationContextModule.context, viewModelCImpl.savedStateHandle)

            // Only the database is needed, as in cases 23 and 68.
            73 ->
              return YearInMusicViewModel(singletonCImpl.provideDatabaseProvider.get())

            // Id 74 is the highest one handled. Like case 21, it ends with the filter policy use
            // case and NioMover(0).
            74 ->
              return YouTubeBrowseViewModel(
                singletonCImpl.applicationContextModule.context,
                singletonCImpl.provideDatabaseProvider.get(),
                viewModelCImpl.savedStateHandle,
                viewModelCImpl.loadAiContentFilterPolicyUseCase(),
                NioMover(0))

            else -> throw AssertionError(id)
        }
    }
}
