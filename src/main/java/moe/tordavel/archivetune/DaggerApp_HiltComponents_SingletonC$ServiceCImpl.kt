/*
 * Serves as the service-level component behind three services' injector interfaces; it declares no
 * members of its own and keeps only the singleton component it was created from.
 */
package moe.tordavel.archivetune

import dagger.hilt.internal.GeneratedComponent

import moe.tordavel.archivetune.aod.AodDreamService_GeneratedInjector
import moe.tordavel.archivetune.playback.ExoDownloadService_GeneratedInjector
import moe.tordavel.archivetune.playback.MusicService_GeneratedInjector

public class `DaggerApp_HiltComponents_SingletonC$ServiceCImpl`(
    public val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
) : GeneratedComponent, AodDreamService_GeneratedInjector, ExoDownloadService_GeneratedInjector,
    MusicService_GeneratedInjector
