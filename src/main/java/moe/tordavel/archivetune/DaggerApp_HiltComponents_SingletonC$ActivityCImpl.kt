/*
 * Serves as the activity-level component: it keeps the singleton and activity-retained components
 * it was built from, and it reports which view model classes take part in injection.
 * getViewModelKeys builds a new map of fully qualified class names, with every value true, and
 * wraps it so lookups go by name. The names are plain strings, so this code references none of the
 * listed classes. A renamed or moved view model therefore needs its string changed by hand,
 * because nothing checks these strings when this compiles.
 */
package moe.tordavel.archivetune

import com.google.common.collect.ImmutableMap
import dagger.internal.LazyClassKeyMap

/**
 * Both constructor values are kept as public properties, so code holding this component can reach
 * the wider singleton and activity-retained scopes through it.
 */
public class `DaggerApp_HiltComponents_SingletonC$ActivityCImpl`(
    public val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
    public val activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : App_HiltComponents.ActivityC() {
    // Class names of the Hilt view models, keyed lazily by name.
    override fun getViewModelKeys(): LazyClassKeyMap<Boolean> {
        // The size hint of 74 matches the entries below exactly. It only presizes storage, so
        // adding a view model without raising it still works but costs a resize. Guava's builder
        // rejects duplicate keys at build time, so listing one class twice throws
        // IllegalArgumentException when this method runs, not when it compiles.
        val b: ImmutableMap.Builder<String, Boolean> = ImmutableMap.builderWithExpectedSize(74)
        // Entries are ordered by simple class name rather than full name, which is why classes
        // from other packages sit among the rest; ImmutableMap keeps this insertion order when
        // iterated.
        b.put("moe.tordavel.archivetune.viewmodels.AboutViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.AccountViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.AiIntegrationSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.AlbumViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.AndroidAutoSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ArtistAlbumsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ArtistItemsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ArtistSongsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ArtistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.AutoPlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.BackupRestoreViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.BrowseViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.CachePlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.CanvasPlaybackViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.CanvasSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ChartsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.CollectionDownloadViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ContentSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.CreatePlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.DownloadLibraryViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.EqualizerViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ExploreViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.GatekeeperViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.HistoryViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.HomeViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.IconViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ImmersivePlayerViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LastFmSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LibraryAlbumsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LibraryArtistsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LibraryMixViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LibraryPlaylistsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LibrarySongsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LibraryViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LocalPlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LocalSearchViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LocalSongsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LogcatViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LoginViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LyricsMenuViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.LyricsRenderViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.MediaInfoViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.MoodAndGenresViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.MusicArchiveViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.MusicRecognitionViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.MusicTogetherViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.NetworkBannerViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.NewReleaseViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.NewsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.OfflineCollectionsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.OfflineHomeViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.OfflineMetadataViewModel", true)
        // OnboardingViewModel lives in the onboarding package, so its key must carry that package;
        // a lookup by the real class name finds no entry if it does not.
        b.put("moe.tordavel.archivetune.onboarding.OnboardingViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.OnlinePlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.OnlineSearchSuggestionViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.OnlineSearchViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.PlaybackPerformanceSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.PlaylistTagsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.PodcastLibraryViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.PodcastViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ResetListeningStatsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.SearchDiscoveryViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.SponsorBlockSettingsViewModel", true)
        // The three Spotify view models live in the spotify package and are placed by simple name
        // between SponsorBlockSettingsViewModel and StatsViewModel.
        b.put("moe.tordavel.archivetune.spotify.SpotifyAccountViewModel", true)
        b.put("moe.tordavel.archivetune.spotify.SpotifyLibraryViewModel", true)
        b.put("moe.tordavel.archivetune.spotify.SpotifyPlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.StatsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.StorageSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.TopPlaylistViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.UpdateSettingsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.ViewNewsViewModel", true)
        b.put("moe.tordavel.archivetune.viewmodels.YearInMusicViewModel", true)
        // YouTubeBrowseViewModel is the last entry; anything added after it must still sort by
        // simple name, and the 74 above should be raised to match.
        b.put("moe.tordavel.archivetune.viewmodels.YouTubeBrowseViewModel", true)
        // Each call builds and wraps a new map, so nothing is cached here; a caller that wants to
        // reuse the result must keep it.
        return LazyClassKeyMap(b.build())
    }
}
