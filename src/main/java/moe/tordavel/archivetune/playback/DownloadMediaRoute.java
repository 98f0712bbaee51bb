/*
 * An empty marker interface; its implementations share only this type.
 */
package moe.tordavel.archivetune.playback;

public interface DownloadMediaRoute {
}
