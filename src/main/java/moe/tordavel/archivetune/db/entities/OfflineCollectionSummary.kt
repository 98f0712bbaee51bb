/*
 * Pairs a collection id and title with two song counts, savedCount and knownCount.
 */
package moe.tordavel.archivetune.db.entities

data class OfflineCollectionSummary(
    val id: String,
    val title: String,
    val savedCount: Int,
    val knownCount: Int,
)
