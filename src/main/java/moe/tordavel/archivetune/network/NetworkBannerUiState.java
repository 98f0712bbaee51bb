package moe.tordavel.archivetune.network;

/**
 * Marker type for banner states; Hidden, Offline and BackOnline implement it.
 */
public interface NetworkBannerUiState {
}
