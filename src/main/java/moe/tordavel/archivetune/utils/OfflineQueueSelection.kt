/*
 * Converts between the offline queue form's fields and a rule query string. query() turns each
 * filled field into an OfflineRuleExpression clause, joins the clauses under All and adds the
 * "v2:" prefix. It returns "" when nothing is set and null when the year inputs are rejected.
 * fromQuery() goes the other way. A "v2:" string is parsed into an expression tree and each
 * top-level clause is merged into a fresh selection, while any other string is read as a flat
 * field:value query. Whenever the form could not show a query without losing part of it,
 * fromQuery() returns null instead of a selection.
 */
package moe.tordavel.archivetune.utils

/** Form state of an offline queue rule, convertible to and from its `field:value` query. */
internal data class OfflineQueueSelection(
    val libraryTags: List<String> = emptyList(),
    val videoTags: List<String> = emptyList(),
    val excludedLibraryTags: List<String> = emptyList(),
    val excludedVideoTags: List<String> = emptyList(),
    /** AND between selected values of the same field when true; OR otherwise. */
    val allLibraryTags: Boolean = false,
    val allVideoTags: Boolean = false,
    val artist: String = "",
    val album: String = "",
    /** Inclusive years; blank leaves that end of the range open. */
    val yearFrom: String = "",
    val yearTo: String = "",
    val downloaded: Boolean? = null,
    val artistIds: List<String> = emptyList(),
    val albumIds: List<String> = emptyList(),
    val excludedArtistIds: List<String> = emptyList(),
    val excludedAlbumIds: List<String> = emptyList(),
    /** Values matched against the `keyword` field. */
    val sourceKeywords: List<String> = emptyList(),
    val excludedSourceKeywords: List<String> = emptyList(),
    /** True means every selected value must match; false means OR. */
    val allSourceKeywords: Boolean = false,
) {
    /**
     * Builds one clause per filled field group. A single clause is used bare; several are wrapped
     * in All. The result is passed to OfflineDownloadRule.validate before it is returned.
     */
    fun query(): String? {
        val clauses = buildList<OfflineRuleExpression> {
            // Each include list becomes an All group when its matching flag is set and an Any
            // group otherwise, for example libraryTags ["Rock","Jazz"] with allLibraryTags false
            // gives Any(genre:"Rock", genre:"Jazz").
            queryGroup(queryTerms("genre", libraryTags), allLibraryTags)?.let(::add)
            queryGroup(queryTerms("tag", videoTags), allVideoTags)?.let(::add)
            queryGroup(queryTerms("keyword", sourceKeywords), allSourceKeywords)?.let(::add)
            // Exclusions are always built as OR groups wrapped in Not. fromQuery relies on this
            // when it rejects a negated All.
            queryGroup(queryTerms("keyword", excludedSourceKeywords), false)?.let { add(OfflineRuleExpression.Not(it)) }
            // Excluded genres and excluded tags share one Not group, so a negated clause may mix
            // fields. fromQuery allows this only for negated clauses.
            queryGroup(
                queryTerms("genre", excludedLibraryTags) + queryTerms("tag", excludedVideoTags),
                false,
            )?.let { add(OfflineRuleExpression.Not(it)) }
            // Artist and album id includes are always OR'd. That is why fromQuery refuses an All
            // over more than one id.
            queryGroup(queryTerms("artistid", artistIds), false)?.let(::add)
            queryGroup(queryTerms("albumid", albumIds), false)?.let(::add)
            queryGroup(queryTerms("artistid", excludedArtistIds) + queryTerms("albumid", excludedAlbumIds), false)
                ?.let { add(OfflineRuleExpression.Not(it)) }
            // Free-text artist and album are trimmed and quoted, so " a\"b " becomes
            // artist:"a""b".
            if (artist.isNotBlank()) add(OfflineRuleExpression.Term("artist:${quote(artist.trim())}"))
            if (album.isNotBlank()) add(OfflineRuleExpression.Term("album:${quote(album.trim())}"))

            // Assembles a plain field:value text only so that the year range can be checked and
            // normalised by OfflineRuleQuery.parse.
            val fields = buildList {
                listOf("genre" to "", "artist" to "", "album" to "", "tag" to "").forEach { (key, value) ->
                    val value = value.trim()
                    if (value.isNotEmpty()) add("$key:\"${value.replace("\"", "\"\"")}\"")
                }
                val from = yearFrom.trim()
                val to = yearTo.trim()
                // A non-empty bound must be exactly four digits within 1..9999. For example "199"
                // fails the pattern, and "0000" matches it but parses to 0, so both are rejected.
                if (listOf(from, to).any { year ->
                        year.isNotEmpty() && (!year.matches(Regex("[0-9]{4}")) || year.toInt() !in 1..9999)
                    }
                ) {
                    toast("Enter a four-digit year from 0001 to 9999.")
                    // This return leaves query() itself, not just the inline buildList block, so
                    // no partial query is produced.
                    return null
                }
                // The bounds are compared as numbers, so "0990" to "1000" passes while "2001" to
                // "1999" is refused.
                if (from.isNotEmpty() && to.isNotEmpty() && from.toInt() > to.toInt()) {
                    toast("The ending year must follow the starting year.")
                    return null
                }
                // An open end is filled with the widest bound, so from "1990" and an empty to
                // gives year:1990-9999.
                if (from.isNotEmpty() || to.isNotEmpty()) add(
                    "year:${from.ifEmpty { "0001" }}-${to.ifEmpty { "9999" }}",
                )
            }.joinToString(" ").also { OfflineRuleQuery.parse(it) }
            // The range is rebuilt from the parsed bounds and re-padded to four digits, so a bound
            // read back as 5 is written as 0005.
            val parsed = OfflineRuleQuery.parse(fields)
            parsed.yearFrom?.let { from ->
                add(
                    OfflineRuleExpression.Term(
                        "year:${from.toString().padStart(4, '0')}-${parsed.yearTo.toString().padStart(4, '0')}",
                    ),
                )
            }
            downloaded?.let { add(OfflineRuleExpression.Term("downloaded:$it")) }
        }
        // Empty clauses give "" rather than null. Null is kept for rejected input.
        return when {
            clauses.isEmpty() -> ""
            else -> (
                "v2:" + (
                    if (clauses.size == 1) clauses.single()
                    else OfflineRuleExpression.All(clauses)
                ).text()
            ).also(OfflineDownloadRule.Companion::validate)
        }
    }

    /**
     * Everything here is stateless and only maps between strings, expressions and selections.
     */
    companion object {
        /** Parses only a query shape this form can display without losing information. */
        fun fromQuery(value: String, singleTermOnly: Boolean): OfflineQueueSelection? {
            if (value.startsWith("v2:")) {
                // Any failure to parse the "v2:" text becomes null rather than an exception.
                val expression = runCatching {
                    OfflineDownloadRule.parseV2(value)
                }.getOrNull() ?: return null
                var selection = OfflineQueueSelection()
                var allowed = true
                // Records each field slot already filled: "artist", "album", "downloaded", "year",
                // or "true:field"/"false:field" for groups. A second clause that targets the same
                // slot makes the query unrepresentable.
                val seenSingles = mutableSetOf<String>()

                // Terms of a single term or of a flat All/Any group; null for anything nested.
                fun leaves(expression: OfflineRuleExpression?): List<OfflineRuleExpression.Term>? = when (expression) {
                    is OfflineRuleExpression.Term -> listOf(expression)
                    is OfflineRuleExpression.All ->
                        expression.children.map { it as? OfflineRuleExpression.Term ?: return null }
                    is OfflineRuleExpression.Any ->
                        expression.children.map { it as? OfflineRuleExpression.Term ?: return null }
                    else -> null
                }

                // Merges one clause into the selection; clears allowed when the form can't show it.
                fun read(raw: OfflineRuleExpression) {
                    val negated = raw is OfflineRuleExpression.Not
                    val expression = if (raw is OfflineRuleExpression.Not) raw.child else raw
                    val terms = leaves(expression)?.map { OfflineRuleQuery.parse(it.raw) }
                    if (terms == null) {
                        allowed = false
                        return
                    }
                    // The form cannot hold downloaded:false or unquoted artist, album or tags
                    // terms, so either one rejects the whole query.
                    if (terms.any { query ->
                            query.downloaded == false ||
                                query.terms.any { !it.phrase && it.field in setOf("artist", "album", "tags") }
                        }
                    ) {
                        allowed = false
                        return
                    }
                    // Exclusion groups are only ever OR groups, so a negated All has no matching
                    // form state.
                    if (negated && expression is OfflineRuleExpression.All) {
                        allowed = false
                        return
                    }
                    if (!terms.all { query ->
                            query.terms.size == 1 &&
                                query.terms.single().field in setOf("genre", "tags", "artistid", "albumid", "keyword")
                        }
                    ) {
                        // A clause outside the list fields must be one un-negated term. It then
                        // fills one of the single-value slots chosen by its field, its downloaded
                        // flag or, failing both, the year.
                        if (negated || terms.size != 1) {
                            allowed = false
                            return
                        }
                        val query = terms.single()
                        val descriptor = query.terms.singleOrNull()?.field
                            ?: query.downloaded?.let { "downloaded" }
                            ?: "year"
                        if (!seenSingles.add(descriptor)) {
                            allowed = false
                            return
                        }
                        selection = when {
                            descriptor == "artist" -> selection.copy(artist = query.terms.single().value)
                            descriptor == "album" -> selection.copy(album = query.terms.single().value)
                            query.downloaded != null -> selection.copy(downloaded = query.downloaded)
                            // The open bounds 1 and 9999 that query() writes read back as blank,
                            // as on the legacy path.
                            query.yearFrom != null -> selection.copy(
                                yearFrom = query.yearFrom.takeIf { it != 1 }?.toString()?.padStart(4, '0').orEmpty(),
                                yearTo = query.yearTo?.takeIf { it != 9999 }?.toString()?.padStart(4, '0').orEmpty(),
                            )
                            else -> {
                                allowed = false
                                selection
                            }
                        }
                        return
                    }
                    val fields = terms.map { query -> query.terms.single().field }
                    val fieldGroups = fields.toSet().toList()
                    // A positive group must use one field. A negated group may mix fields, as
                    // query() combines genre with tag and artist ids with album ids.
                    if (!negated && fieldGroups.size != 1) {
                        allowed = false
                        return
                    }
                    fieldGroups.forEach { field ->
                        if (!seenSingles.add("$negated:$field")) {
                            allowed = false
                            return
                        }
                        // Only the values of the current field are taken from the group, so a
                        // mixed negated group is split into its per-field exclusion lists.
                        val normalized = terms.flatMap { it.terms }
                            .filter { it.field == field }
                            .map { it.value }
                        // Include id groups are always written as Any, so an All with more than
                        // one id cannot be shown.
                        if (field in setOf("artistid", "albumid") &&
                            expression is OfflineRuleExpression.All &&
                            normalized.size > 1
                        ) {
                            allowed = false
                            return
                        }
                        // A keyword group's All/Any shape restores allSourceKeywords. Genre and
                        // tag groups restore their own flags the same way, while excluded lists
                        // carry no flag.
                        selection = when {
                            field == "keyword" && negated -> selection.copy(excludedSourceKeywords = normalized)
                            field == "keyword" -> selection.copy(
                                sourceKeywords = normalized,
                                allSourceKeywords = expression is OfflineRuleExpression.All,
                            )
                            field == "artistid" && negated -> selection.copy(excludedArtistIds = normalized)
                            field == "albumid" && negated -> selection.copy(excludedAlbumIds = normalized)
                            field == "artistid" -> selection.copy(artistIds = normalized)
                            field == "albumid" -> selection.copy(albumIds = normalized)
                            field == "genre" && negated -> selection.copy(excludedLibraryTags = normalized)
                            negated -> selection.copy(excludedVideoTags = normalized)
                            field == "genre" -> selection.copy(
                                libraryTags = normalized,
                                allLibraryTags = expression is OfflineRuleExpression.All,
                            )
                            else -> selection.copy(
                                videoTags = normalized,
                                allVideoTags = expression is OfflineRuleExpression.All,
                            )
                        }
                    }
                }
                // A top-level All is ambiguous. It is read as one AND group when all its leaves
                // are single terms of one field among genre, tags or keyword. Otherwise it is read
                // as the clause list query() joined, and each child is merged separately.
                if (expression is OfflineRuleExpression.All) {
                    val simpleLabels = leaves(expression)?.map {
                        OfflineRuleQuery.parse(it.raw).terms.singleOrNull()?.field
                    }
                    if (simpleLabels == null || simpleLabels.isEmpty() || simpleLabels.toSet().size != 1 ||
                        simpleLabels.first() !in setOf("genre", "tags", "keyword")
                    ) {
                        expression.children.forEach(::read)
                    } else read(expression)
                } else read(expression)
                return if (allowed) selection else null
            }
            // The legacy path reads a flat query in which each of genre, artist, album and tags
            // may appear once, plus a year range and a downloaded flag.
            val query = runCatching { OfflineRuleQuery.parse(value) }.getOrNull() ?: return null
            val terms = query.terms
            if (singleTermOnly && terms.size > 1) return null
            if (terms.any { !it.phrase && it.field in setOf("artist", "album", "tags") } ||
                query.downloaded == false
            ) return null
            val normalized = runCatching { OfflineRuleQuery.parse(value) }.getOrNull()?.let { parsed ->
                val grouped = parsed.terms.groupBy { it.field }
                // Any other field, or a repeated field, cannot be placed in the form's single
                // legacy slots.
                if (grouped.keys.any { it !in setOf("genre", "artist", "album", "tags") } ||
                    grouped.values.any { it.size != 1 }
                ) return@let null
                val genre = grouped["genre"]?.single()?.value.orEmpty()
                val artist = grouped["artist"]?.single()?.value.orEmpty()
                val album = grouped["album"]?.single()?.value.orEmpty()
                // The bounds 1 and 9999 are the open ends that query() writes, so they read back
                // as blank. Other bounds are padded, with 42 becoming 0042.
                val fromYear =
                    parsed.yearFrom?.takeIf { it != 1 }?.toString()?.padStart(4, '0').orEmpty()
                val toYear =
                    parsed.yearTo?.takeIf { it != 9999 }?.toString()?.padStart(4, '0').orEmpty()
                val tag = grouped["tags"]?.single()?.value.orEmpty()
                OfflineQueueFilters(genre, artist, album, fromYear, toYear, tag)
            } ?: return null
            // Genre and tag each become a list of at most one value, and blank values are dropped.
            return OfflineQueueSelection(
                libraryTags = listOf(normalized.genre).filter { it.isNotBlank() },
                videoTags = listOf(normalized.tag).filter { it.isNotBlank() },
                artist = normalized.artist,
                album = normalized.album,
                yearFrom = normalized.yearFrom,
                yearTo = normalized.yearTo,
                downloaded = query.downloaded,
            )
        }

        /**
         * Wraps the value in double quotes and doubles any quote inside it, so say "hi" becomes
         * "say ""hi""".
         */
        fun quote(value: String) = "\"${value.replace("\"", "\"\"")}\""

        /**
         * No expressions give null so the caller adds nothing. One expression is used bare without
         * a group, and more are combined with All or Any according to allSelected.
         */
        private fun queryGroup(
            expressions: List<OfflineRuleExpression>,
            allSelected: Boolean,
        ) = when (expressions.size) {
            0 -> null
            1 -> expressions.single()
            else -> if (allSelected) OfflineRuleExpression.All(expressions)
            else OfflineRuleExpression.Any(expressions)
        }

        /**
         * Blank values are dropped and duplicates removed before quoting, so ["Rock","","Rock"]
         * yields the single term genre:"Rock".
         */
        private fun queryTerms(field: String, values: List<String>) = values
            .filter { it.isNotBlank() }
            .distinct()
            .map { OfflineRuleExpression.Term("$field:${quote(it)}") }
    }
}
