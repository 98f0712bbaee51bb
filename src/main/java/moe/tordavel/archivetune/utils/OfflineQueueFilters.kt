/*
 * Groups six queue filter values, each kept as a plain string.
 */
package moe.tordavel.archivetune.utils

data class OfflineQueueFilters(val genre: String, val artist: String, val album: String, val yearFrom: String, val yearTo: String, val tag: String)
