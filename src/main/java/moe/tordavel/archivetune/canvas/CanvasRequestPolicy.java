/*
 * Holds two hooks that other code can replace, plus two pure helpers. The hooks are static
 * volatile fields, so a new function set on one thread is seen by the others. matches decides
 * whether cached artwork fits a playback request, and toCanvasConnectivity reduces
 * NetworkCapabilities to three flags.
 */
package moe.tordavel.archivetune.canvas;

import android.net.NetworkCapabilities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt___StringsJvmKt;

import moe.tordavel.archivetune.canvas.models.CanvasArtwork;
import moe.tordavel.archivetune.canvas.models.CanvasArtworkIdentityKt;

public abstract class CanvasRequestPolicy {
    public static volatile Function1 check = new ArchiveTuneCanvas$$ExternalSyntheticLambda1((byte) 14);
    /**
     * By default the request continues through the chain unchanged.
     */
    public static volatile Function2 intercept = new PassThroughCanvasInterceptor();

    /**
     * True only when title and artist match and the request's orientation has a usable URL.
     */
    public static final boolean matches(CanvasArtwork canvasArtwork, CanvasPlaybackRequest canvasPlaybackRequest) {
        String url;
        if (CanvasArtworkIdentityKt.matchesSongIdentity(canvasArtwork, canvasPlaybackRequest.title, canvasPlaybackRequest.artist)) {
            if (canvasPlaybackRequest.requireVertical) {
                // The animated URL wins over the video URL, which is used only when the animated
                // one is null.
                url = canvasArtwork.animatedVertical;
                if (url == null) {
                    url = canvasArtwork.videoUrlVertical;
                }
            } else {
                url = canvasArtwork.animated;
                if (url == null) {
                    url = canvasArtwork.videoUrl;
                }
            }
            // A blank URL counts as missing: with requireVertical, animatedVertical null and
            // videoUrlVertical holding only spaces, the result is false.
            if (url != null && !StringsKt___StringsJvmKt.isBlank(url)) {
                return true;
            }
        }
        return false;
    }

    public static final CanvasConnectivity toCanvasConnectivity(NetworkCapabilities networkCapabilities) {
        // Flag one needs INTERNET and VALIDATED together. Flag two needs Wi-Fi transport without
        // cellular. Flag three is true when NOT_METERED is missing or cellular transport is present,
        // so a network with both transports counts for flag three but not flag two.
        return new CanvasConnectivity(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED), networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR), !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }
}
