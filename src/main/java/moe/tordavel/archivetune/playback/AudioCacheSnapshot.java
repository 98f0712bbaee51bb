/*
 * An immutable record of one cached audio entry: its cache uid, content length and format id,
 * whether it is complete, whether it has spans, and when it was cached in milliseconds. Equality
 * compares every field, so any difference, even only a newer cachedAtMs, makes two snapshots
 * unequal.
 */
package moe.tordavel.archivetune.playback;

public final class AudioCacheSnapshot {
	public final long cacheUid;

	public final long contentLength;

	public final long formatId;

	public final boolean complete;

	public final boolean hasSpans;

	public final long cachedAtMs;

	public AudioCacheSnapshot(long cacheUid, long contentLength, long formatId, boolean complete, boolean hasSpans, long cachedAtMs) {
		this.cacheUid = cacheUid;
		this.contentLength = contentLength;
		this.formatId = formatId;
		this.complete = complete;
		this.hasSpans = hasSpans;
		this.cachedAtMs = cachedAtMs;
	}

	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof AudioCacheSnapshot) {
				AudioCacheSnapshot snapshot = (AudioCacheSnapshot) other;
				// Compares fields in declaration order and returns false at the first mismatch.
				if (cacheUid != snapshot.cacheUid) {
					return false;
				} else if (contentLength != snapshot.contentLength) {
					return false;
				} else if (formatId != snapshot.formatId) {
					return false;
				} else if (complete != snapshot.complete) {
					return false;
				} else if (hasSpans != snapshot.hasSpans) {
					return false;
				} else if (cachedAtMs != snapshot.cachedAtMs) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public int hashCode() {
		// Folds the fields with multiplier 31 in the same order as equals, from cacheUid through
		// cachedAtMs. Long.hashCode XORs the high and low 32 bits, so both 1L and 2^32 hash to 1.
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		return Long.hashCode(cachedAtMs)
		+ (
			(
				(
					(
						Long.hashCode(cacheUid) * 31
						+ Long.hashCode(contentLength)
					) * 31
					+ Long.hashCode(formatId)
				) * 31
				+ Boolean.hashCode(complete)
			) * 31
			+ Boolean.hashCode(hasSpans)
		) * 31;
	}

	public String toString() {
		return "AudioCacheSnapshot(cacheUid="
		+ cacheUid
		+ ", contentLength="
		+ contentLength
		+ ", formatId="
		+ formatId
		+ ", complete="
		+ complete
		+ ", hasSpans="
		+ hasSpans
		+ ", cachedAtMs="
		+ cachedAtMs
		+ ")";
	}
}
