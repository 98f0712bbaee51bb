package moe.tordavel.archivetune.network;

/**
 * Stateless singleton; any instance of this class equals INSTANCE.
 */
public final class NetworkBannerUiState$Offline implements NetworkBannerUiState {
	public static final NetworkBannerUiState$Offline INSTANCE = new NetworkBannerUiState$Offline();

	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof NetworkBannerUiState$Offline) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Constant hash matches equals, which checks only the type.
	 */
	public int hashCode() {
		return -313956355;
	}

	public String toString() {
		return "Offline";
	}
}
