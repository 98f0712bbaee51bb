package moe.tordavel.archivetune.playback;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * Holds the shared pattern only. Group 1 is the start, group 2 the end, group 3 the total or '*'.
 */
public abstract class DownloadHttpRange {
	// Matches a Content-Range value such as "bytes 0-99/1000" or "bytes 0-99/*"
	public static final Regex RANGE = new Regex("bytes\\s+(\\d+)-(\\d+)/(\\d+|\\*)", RegexOption.IGNORE_CASE);
}
