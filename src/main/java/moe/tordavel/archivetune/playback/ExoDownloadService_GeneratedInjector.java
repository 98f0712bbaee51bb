/*
 * An empty interface with no members; it serves only as a type.
 */
package moe.tordavel.archivetune.playback;

public interface ExoDownloadService_GeneratedInjector {
}
