package moe.tordavel.archivetune.utils

data class OfflineRuleQuery(
    val terms: ArrayList<OfflineRuleTerm>,
    val downloaded: Boolean?,
    val yearFrom: Int?,
    val yearTo: Int?
) {
    companion object {
        /**
         * Accepted field names to column names; "tag" is an alias of "tags".
         */
        private val fields = mapOf(
            "title" to "title",
            "artist" to "artist",
            "album" to "album",
            "tag" to "tags",
            "tags" to "tags",
            "lyrics" to "lyrics",
            "metadata" to "metadata",
            "genre" to "genre",
            "artistid" to "artistid",
            "albumid" to "albumid",
            "keyword" to "keyword"
        )

        @JvmStatic
        fun termMatch(term: OfflineRuleTerm): String {
            require(term.field !in setOf("artistid", "albumid", "keyword")) {
                "Entity filters use exact membership, not full-text search."
            }
            // Tokens are runs of letters or digits, so punctuation is dropped.
            val tokens = Regex("[\\p{L}\\p{N}]+").findAll(term.value).map { it.value }.toList()
            // Examples: "roc" gives "\"roc*\"", "rock n" gives "\"rock n\"", and field artist with
            // "foo bar" gives "artist:foo* artist:bar*". An empty value yields "\"\"".
            val query = if (term.field == null) {
                "\"" + tokens.joinToString(" ") + (if (!term.phrase && tokens.size == 1) "*" else "") + "\""
            } else tokens.joinToString(" ") { "${term.field}:$it*" }
            return query
        }
    }
}
