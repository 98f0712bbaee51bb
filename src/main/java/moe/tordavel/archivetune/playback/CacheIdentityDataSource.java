/*
 * Wraps a media3 DataSource so that reading one cache entry stops if that entry changes underneath
 * it. Each open and read compares the entry's stored format value and content length with the
 * expected ones, both before and after delegating, and throws IllegalStateException on any
 * mismatch. The remaining DataSource methods pass straight through to the delegate.
 */
package moe.tordavel.archivetune.playback;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.ContentMetadata;

import java.io.IOException;
import java.util.Map;

public final class CacheIdentityDataSource implements DataSource {
	public final DataSource delegate;

	public final Cache cache;

	/**
	 * This is the cache key whose metadata is checked; format and length are the values that entry
	 * must keep.
	 */
	public final String id;

	public final long format;

	public final long length;

	/**
	 * The ContentMetadata key under which the entry's format value is stored.
	 */
	public final String formatKey;

	public CacheIdentityDataSource(DataSource delegate, Cache cache, String id, long format, long length, String formatKey) {
		this.delegate = delegate;
		this.cache = cache;
		this.id = id;
		this.format = format;
		this.length = length;
		this.formatKey = formatKey;
	}

	// Fails when the cached entry's format or length no longer matches the expected identity
	public void verifyIdentity() {
		ContentMetadata metadata = cache.getContentMetadata(id);
		// A missing format key reads as -1, so an entry without it fails unless format is -1.
		// getContentLength returns C.LENGTH_UNSET (-1) when the length is unknown, which matches
		// only an expected length of -1.
		if (metadata.get(formatKey, -1L) != format || ContentMetadata.getContentLength(metadata) != length) {
			throw new IllegalStateException("Cached audio changed while it was being read");
		}
	}

	public void addTransferListener(TransferListener transferListener) {
		delegate.addTransferListener(transferListener);
	}

	public void close() throws IOException {
		delegate.close();
	}

	public Map getResponseHeaders() {
		return delegate.getResponseHeaders();
	}

	public Uri getUri() {
		return delegate.getUri();
	}

	public long open(DataSpec dataSpec) throws IOException {
		verifyIdentity();
		long opened = delegate.open(dataSpec);
		// Checking again after the delegate returns catches a change made while open was in
		// progress.
		verifyIdentity();
		return opened;
	}

	/**
	 * The length parameter is the number of bytes to read and shadows the field, but
	 * verifyIdentity still compares against the field.
	 */
	public int read(byte[] buffer, int offset, int length) throws IOException {
		verifyIdentity();
		int read = delegate.read(buffer, offset, length);
		// The second check stops bytes copied into buffer during a concurrent change from being
		// returned as a valid read.
		verifyIdentity();
		return read;
	}
}
