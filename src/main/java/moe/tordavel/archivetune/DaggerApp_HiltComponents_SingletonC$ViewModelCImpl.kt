/*
 * Supplies view models and a few helper objects for one view-model scope, taking every shared
 * dependency from the singleton component it is handed. Construction eagerly creates one
 * SwitchingProvider per view model, and each is given the singleton component, this component and
 * its own integer. Creating a provider does not call get(), so no view model is built until
 * someone asks its provider for one. Only the immersive player repository is wrapped in
 * DoubleCheck, so it is the one object this component keeps. The four functions at the end build a
 * fresh object on every call from the singleton's providers.
 */
package moe.tordavel.archivetune

import androidx.lifecycle.SavedStateHandle
import androidx.media3.datasource.cache.Cache

import dagger.internal.DoubleCheck
import dagger.internal.Provider

import me.bush.translator.Translator

import moe.tordavel.archivetune.aicontentfilter.AiContentFilterRepository
import moe.tordavel.archivetune.aicontentfilter.RefreshAiContentFilterUseCase
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.downloads.DownloadedArtworkRepository
import moe.tordavel.archivetune.home.HomeRepository
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.storage.StorageLocationRepository
import moe.tordavel.archivetune.utils.SyncUtils

/**
 * Each instance holds its own SavedStateHandle, so two instances never share one. Kotlin runs the
 * property initializers below in declaration order while the object is still being constructed.
 * Each provider receives this during that time, so none of them should be asked for a value until
 * the constructor has returned, because later fields may still be unset.
 */
class `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl`(val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`, activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`, val savedStateHandle: SavedStateHandle) : App_HiltComponents.ViewModelC() {
    /**
     * Every provider receives the same two components, so the integer is the only value that tells
     * them apart. No two fields may share a number, or two names would yield the same object.
     */
    val aboutViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 0)

    val accountViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 1)

    val aiIntegrationSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 2)

    val albumViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 3)

    val androidAutoSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 4)

    val artistAlbumsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 5)

    val artistItemsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 6)

    val artistSongsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 7)

    val artistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 8)

    val autoPlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 9)

    val backupRestoreViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 10)

    val browseViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 11)

    val cachePlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 12)

    val canvasPlaybackViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 13)

    val canvasSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 14)

    val chartsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 15)

    val collectionDownloadViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 16)

    val contentSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 17)

    val createPlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 18)

    val downloadLibraryViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 19)

    val equalizerViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 20)

    val exploreViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 21)

    val gatekeeperViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 22)

    val historyViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 23)

    val homeViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 24)

    val iconViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 25)

    // Scoped to this component: the repository is created once and shared
    val immersivePlayerRepositoryProvider: Provider<Any> = DoubleCheck.provider(`DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 27))

    /**
     * Takes 26 even though it is declared after the repository provider, which holds 27. The
     * numbers do not follow declaration order, so a new provider needs a number that no field uses
     * yet, not simply the next one down the page.
     */
    val immersivePlayerViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 26)

    val lastFmSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 28)

    val libraryAlbumsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 29)

    val libraryArtistsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 30)

    val libraryMixViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 31)

    val libraryPlaylistsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 32)

    val librarySongsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 33)

    val libraryViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 34)

    val localPlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 35)

    val localSearchViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 36)

    val localSongsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 37)

    val logcatViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 38)

    val loginViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 39)

    val lyricsMenuViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 40)

    val lyricsRenderViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 41)

    val mediaInfoViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 42)

    val moodAndGenresViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 43)

    val musicArchiveViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 44)

    val musicRecognitionViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 45)

    val musicTogetherViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 46)

    val networkBannerViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 47)

    val newReleaseViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 48)

    val newsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 49)

    val offlineCollectionsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 50)

    val offlineHomeViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 51)

    val offlineMetadataViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 52)

    val onboardingViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 53)

    val onlinePlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 54)

    val onlineSearchSuggestionViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 55)

    val onlineSearchViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 56)

    val playbackPerformanceSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 57)

    val playlistTagsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 58)

    val podcastLibraryViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 59)

    val podcastViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 60)

    val resetListeningStatsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 61)

    val searchDiscoveryViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 62)

    val smartQueuesViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 63)

    val sponsorBlockSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 64)

    val spotifyAccountViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 65)

    val spotifyLibraryViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 66)

    val spotifyPlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 67)

    val statsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 68)

    val storageSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 69)

    val topPlaylistViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 70)

    val updateSettingsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 71)

    val viewNewsViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 72)

    val yearInMusicViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 73)

    /**
     * This is the highest number in use. With 26 and 27 taken by the immersive player fields, each
     * number from 0 through 74 is used exactly once, so 75 is the first free one.
     */
    val youTubeBrowseViewModelProvider: `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` = `DaggerApp_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, this, 74)

    /**
     * Builds a new Translator around whatever the singleton's SyncUtils provider returns, and does
     * so on every call, so separate callers never receive the same Translator. The cast throws
     * ClassCastException if that provider yields another type.
     */
    fun refreshLibraryUseCase(): Translator {
        return Translator(singletonCImpl.syncUtilsProvider.get() as SyncUtils)
    }

    /**
     * Arguments go in this order: application context, player cache, download cache, DownloadUtil,
     * artwork repository. Both caches have the type Cache, so swapping them still compiles and
     * runs but hands the repository the wrong cache in each slot. Every call constructs a new
     * repository, while the five dependencies come from the singleton's providers.
     */
    fun storageLocationRepository(): StorageLocationRepository {
        return StorageLocationRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.providePlayerCacheProvider.get() as Cache, singletonCImpl.provideDownloadCacheProvider.get() as Cache, singletonCImpl.downloadUtilProvider.get() as DownloadUtil, singletonCImpl.downloadedArtworkRepositoryProvider.get() as DownloadedArtworkRepository)
    }

    /**
     * The repository comes from the singleton's provider and is cast to AiContentFilterRepository,
     * which throws ClassCastException on any other type. The second argument is the same Byte
     * value of 1 on every call. Nothing is stored here, so each call returns a separate use case.
     */
    fun loadAiContentFilterPolicyUseCase(): RefreshAiContentFilterUseCase {
        return RefreshAiContentFilterUseCase(singletonCImpl.aiContentFilterRepositoryProvider.get() as AiContentFilterRepository, 1.toByte())
    }

    /**
     * Each call yields a new HomeRepository bound to the application context and to the
     * singleton's MusicDatabase. This component keeps no reference to it, so it lives only as long
     * as the caller holds it.
     */
    fun homeRepository(): HomeRepository {
        return HomeRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get() as MusicDatabase)
    }
}
