/*
 * Acts as the root application component: it keeps the application context module and holds one
 * Provider field for each dependency the app shares. Every field is filled by calling m with this
 * object and an integer from 0 to 65, so the 66 fields each pass a different number. Kotlin runs
 * these initializers top to bottom during construction, so each call sees this object with every
 * field below it still unassigned. The activity, activity-retained and service components take
 * this object in their constructors and reach these providers through it.
 */
package moe.tordavel.archivetune

import androidx.navigation.internal.NavContext

import dagger.internal.Provider

import kotlin.text.`StringsKt$$ExternalSyntheticOutline1`

/**
 * applicationContextModule is the only constructor input, and every provider field is built from
 * this object alone.
 */
public class `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`(
    public val applicationContextModule: NavContext,
) : App_HiltComponents.SingletonC() {
    /**
     * singletonCImpl points back at this object, so code written against a component's
     * singletonCImpl property works the same on the root as on the child components.
     */
    public val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl` = this

    /**
     * The numbers do not follow declaration order: they start 0, 1, 2, then 4 comes before 3.
     * Moving a field therefore changes only when its call runs, not the number it passes.
     */
    public val gatekeeperRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 0)

    public val provideNetworkConnectivityObserverProvider: Provider<Any> =
            `StringsKt$$ExternalSyntheticOutline1`.m(this, 1)

    public val downloadedArtworkRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 2)

    /**
     * provideDatabaseProvider passes 4 and is declared ahead of playlistCoverRepositoryProvider,
     * which passes 3. provideDatabaseProvider2 further down is a separate field with its own
     * number, 18.
     */
    public val provideDatabaseProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 4)

    public val playlistCoverRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 3)

    public val youtubeiStreamRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 5)

    /**
     * The four canvas fields run from 9 down to 6 in declaration order, so the field passing 6 is
     * created last of the four.
     */
    public val spotifyCanvasSessionRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 9)

    public val spotifyCanvasRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 8)

    public val canvasSettingsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 7)

    public val startCanvasPolicyUseCaseProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 6)

    /**
     * backupOperationCoordinatorProvider passes 11 and is declared before
     * musicArchiveMaintenanceProvider, which passes 10; the numbers then resume in order at 12.
     */
    public val backupOperationCoordinatorProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 11)

    public val musicArchiveMaintenanceProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 10)

    public val scheduledBackupRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 12)

    public val scheduledBackupSchedulerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 13)

    public val backupArchiveRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 14)

    public val lyricsHelperProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 15)

    /**
     * The numbers jump from 15 to 18 here. 16 and 17 go to downloadUtilProvider and
     * collectionDownloadRepositoryProvider, which are declared after this run ends at 27.
     */
    public val provideDatabaseProvider2: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 18)

    public val provideDownloadCacheProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 19)

    public val providePlayerCacheProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 20)

    public val offlineDownloadExtrasProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 21)

    public val offlineLibraryIndexerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 22)

    public val cachedAudioIndexProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 23)

    public val downloadRecoveryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 24)

    public val downloadNotificationControllerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 25)

    public val resolveAudioStreamUseCaseProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 26)

    public val downloadTorEngineProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 27)

    /**
     * downloadUtilProvider (17) comes before collectionDownloadRepositoryProvider (16), and both
     * follow the 18 to 27 block, so when these two calls run every field from 18 through 27 is
     * already assigned.
     */
    public val downloadUtilProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 17)

    public val collectionDownloadRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 16)

    /**
     * From here the numbers rise by one per field up to 65, except at the equalizer pair.
     */
    public val syncUtilsProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 28)

    public val updateSettingsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 29)

    public val musicRecognitionRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 30)

    public val aboutContributorsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 31)

    public val aboutAttributionRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 32)

    public val aiIntegrationSettingsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 33)

    public val androidAutoSettingsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 34)

    public val playlistExportRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 35)

    public val browseRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 36)

    public val canvasArtworkRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 37)

    public val aiContentFilterRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 38)

    public val playlistCreationRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 39)

    public val media3DownloadRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 40)

    /**
     * equalizerPlaybackControllerProvider passes 42 and is declared before
     * equalizerRepositoryProvider, which passes 41; this is the last swap in the sequence.
     */
    public val equalizerPlaybackControllerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 42)

    public val equalizerRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 41)

    public val youTubeLoginRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 43)

    public val appIconRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 44)

    public val lastFmSettingsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 45)

    public val libraryTopMixRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 46)

    public val localSongScannerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 47)

    public val logcatRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 48)

    public val standardLyricsTranslationRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 49)

    public val translatedLyricsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 50)

    public val lyricsRenderingRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 51)

    public val musicArchiveRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 52)

    public val musicTogetherRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 53)

    public val networkMonitorProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 54)

    public val newsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 55)

    public val playbackPerformanceSettingsRepositoryProvider: Provider<Any> =
            `StringsKt$$ExternalSyntheticOutline1`.m(this, 56)

    public val playlistTagsRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 57)

    public val podcastRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 58)

    public val searchDiscoveryRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 59)

    public val sponsorBlockRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 60)

    public val spotifyLibraryRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 61)

    public val updateCheckSchedulerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 62)

    public val playbackExclusionRepositoryProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 63)

    public val nextStreamPreloaderProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 64)

    /**
     * sponsorBlockPlaybackControllerProvider is the last field and passes 65, the highest number,
     * so when its call runs every other provider field is already assigned.
     */
    public val sponsorBlockPlaybackControllerProvider: Provider<Any> = `StringsKt$$ExternalSyntheticOutline1`.m(this, 65)
}
