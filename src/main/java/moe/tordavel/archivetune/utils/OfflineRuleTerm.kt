/*
 * Holds one parsed search term: a column name or null for every column, its text, and whether it
 * was quoted.
 */
package moe.tordavel.archivetune.utils

data class OfflineRuleTerm(
    val field: String?,
    val value: String,
    val phrase: Boolean
)
