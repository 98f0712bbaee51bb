package moe.tordavel.archivetune.downloads

import androidx.room.RoomRawQuery
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.utils.OfflineDownloadRule
import moe.tordavel.archivetune.utils.OfflineRuleExpression
import moe.tordavel.archivetune.utils.OfflineRuleQuery
import moe.tordavel.archivetune.utils.OfflineRuleTerm

/**
 * Turns a rule (a plain [OfflineRuleQuery] or a "v2:" expression) into the offline songs it
 * matches. Text fields go through the full-text table; artistid, albumid and keyword are exact
 * membership; years and downloaded filter the songs. A bad rule throws with its message.
 */
class OfflineRuleRepository(
    private val database: MusicDatabase,
) {
    /**
     * The offline songs that [query] selects, in [sort] order. In a plain query the terms are
     * joined with OR when [matchAny], else with AND; year and downloaded always restrict.
     */
    suspend fun songs(query: String, matchAny: Boolean, sort: String): List<Song> {
        val args = mutableListOf<Any>()
        val condition = when {
            query.isBlank() -> "1"
            query.startsWith(OfflineDownloadRule.V2_PREFIX) -> expression(OfflineDownloadRule.parseV2(query), args)
            else -> query(OfflineRuleQuery.parse(query), matchAny, args)
        }
        val sql = "SELECT song.* FROM song WHERE $OFFLINE AND $condition ORDER BY ${SORTS[sort] ?: SORTS.getValue(SORT_TITLE)}"
        return database.songs(
            RoomRawQuery(sql) { statement ->
                args.forEachIndexed { index, arg ->
                    if (arg is Int) statement.bindLong(index + 1, arg.toLong()) else statement.bindText(index + 1, arg.toString())
                }
            },
        ).map(::Song)
    }

    private fun expression(expression: OfflineRuleExpression, args: MutableList<Any>): String = when (expression) {
        is OfflineRuleExpression.Term -> query(OfflineRuleQuery.parse(expression.raw), false, args)
        is OfflineRuleExpression.Not -> "NOT ${expression(expression.child, args)}"
        is OfflineRuleExpression.All -> expression.children.joinToString(" AND ", "(", ")") { expression(it, args) }
        is OfflineRuleExpression.Any -> expression.children.joinToString(" OR ", "(", ")") { expression(it, args) }
    }

    private fun query(query: OfflineRuleQuery, matchAny: Boolean, args: MutableList<Any>): String {
        val clauses = mutableListOf<String>()
        if (query.terms.isNotEmpty()) {
            clauses += query.terms.joinToString(if (matchAny) " OR " else " AND ", "(", ")") { term(it, args) }
        }
        query.downloaded?.let { clauses += if (it) DOWNLOADED else "NOT $DOWNLOADED" }
        if (query.yearFrom != null && query.yearTo != null) {
            clauses += "song.year BETWEEN ? AND ?"
            args += query.yearFrom
            args += query.yearTo
        }
        return if (clauses.isEmpty()) "1" else clauses.joinToString(" AND ", "(", ")")
    }

    private fun term(term: OfflineRuleTerm, args: MutableList<Any>): String {
        val exact = when (term.field) {
            "artistid" -> "song.id IN (SELECT songId FROM song_artist_map WHERE artistId = ?)"
            "albumid" -> "song.albumId = ?"
            "keyword" -> "song.id IN (SELECT songId FROM source_keyword WHERE keyword = ?)"
            else -> null
        }
        if (exact != null) {
            args += term.value
            return exact
        }
        // The user's tags (genre) are indexed in the tags column together with the source keywords.
        val match = OfflineRuleQuery.termMatch(if (term.field == "genre") term.copy(field = "tags") else term)
        // A value with no letters or digits has nothing to search for and matches no song.
        if (match.isBlank()) return "0"
        args += match
        return "song.id IN (SELECT songId FROM offline_search WHERE offline_search MATCH ?)"
    }

    companion object {
        const val SORT_TITLE = "title"

        private val SORTS = mapOf(
            SORT_TITLE to "song.title COLLATE NOCASE, song.id",
            "year" to "song.year, song.title COLLATE NOCASE, song.id",
            "album" to "song.albumName COLLATE NOCASE, song.title COLLATE NOCASE, song.id",
        )

        private const val DOWNLOADED = "song.id IN (SELECT songId FROM offline_download)"
        private const val OFFLINE = "(song.isLocal = 1 OR $DOWNLOADED)"
    }
}
