/*
 * Two constants that pick which artists a list shows.
 */
package moe.tordavel.archivetune.constants;

public enum ArtistFilter {
    LIBRARY,
    LIKED
}
