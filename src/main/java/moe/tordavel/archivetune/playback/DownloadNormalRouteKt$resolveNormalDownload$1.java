/*
 * Shared single-argument functions used while resolving a normal download. They unwrap an
 * exception's cause, test a value for being a SongItem, an Inet4Address or a
 * TorRouteHealthException, and read an ArtistEntity's name.
 */
package moe.tordavel.archivetune.playback;

import java.net.Inet4Address;

import kotlin.jvm.functions.Function1;

import moe.tordavel.archivetune.db.entities.ArtistEntity;
import moe.tordavel.archivetune.innertube.models.SongItem;

/**
 * One Function1 class. id selects the behaviour, and each static field is a fixed instance for
 * one id.
 */
public final class DownloadNormalRouteKt$resolveNormalDownload$1 implements Function1 {
	/**
	 * CAUSE (id 0) maps a Throwable to its cause, which is null at the end of the chain.
	 */
	public static final DownloadNormalRouteKt$resolveNormalDownload$1 CAUSE = new DownloadNormalRouteKt$resolveNormalDownload$1((byte) 0);

	public static final DownloadNormalRouteKt$resolveNormalDownload$1 SONG_ITEM;

	public static final DownloadNormalRouteKt$resolveNormalDownload$1 ARTIST_NAME;

	/**
	 * Behaves the same as ARTIST_NAME, since ids 2 and 3 both return the artist's name.
	 */
	public static final DownloadNormalRouteKt$resolveNormalDownload$1 ARTIST_NAME_COPY;

	public static final DownloadNormalRouteKt$resolveNormalDownload$1 IPV4_ADDRESS;

	/**
	 * Id 5 falls to the default branch, so it tests for TorRouteHealthException; any id above 5
	 * would behave the same way.
	 */
	public static final DownloadNormalRouteKt$resolveNormalDownload$1 TOR_ROUTE;

	public final byte id;

	static {
		SONG_ITEM = new DownloadNormalRouteKt$resolveNormalDownload$1((byte) 1);
		ARTIST_NAME = new DownloadNormalRouteKt$resolveNormalDownload$1((byte) 2);
		ARTIST_NAME_COPY = new DownloadNormalRouteKt$resolveNormalDownload$1((byte) 3);
		IPV4_ADDRESS = new DownloadNormalRouteKt$resolveNormalDownload$1((byte) 4);
		TOR_ROUTE = new DownloadNormalRouteKt$resolveNormalDownload$1((byte) 5);
	}

	public DownloadNormalRouteKt$resolveNormalDownload$1(byte id) {
		this.id = id;
	}

	public final Object invoke(Object value) {
		// Ids 1, 4 and the default return boxed Booleans and suit use as predicates. Ids 0, 2 and
		// 3 cast their argument and throw ClassCastException on a value of another type.
		switch (id) {
			case 0:
				Throwable e = (Throwable) value;
				return e.getCause();
			case 1:
				// instanceof is false for null, so a null value gives false instead of throwing.
				return value instanceof SongItem;
			case 2: {
				ArtistEntity artist = (ArtistEntity) value;
				return artist.getName();
			}
			case 3: {
				ArtistEntity artist = (ArtistEntity) value;
				return artist.getName();
			}
			case 4:
				return value instanceof Inet4Address;
			default:
				return value instanceof TorRouteHealthException;
		}
	}
}
