/*
 * Turns rule text into search terms plus an optional downloaded flag and year range, and turns
 * single terms into full-text match strings. parse moves one cursor through the text, reading an
 * optional field name and then a quoted or bare value. year and downloaded fill single-use
 * scalars; other known names map to column names and become terms. termMatch builds a match string
 * from a term's letter and digit runs, refusing the artistid, albumid and keyword fields.
 */
package moe.tordavel.archivetune.utils

data class OfflineRuleQuery(
    val terms: ArrayList<OfflineRuleTerm>,
    val downloaded: Boolean?,
    val yearFrom: Int?,
    val yearTo: Int?
) {
    companion object {
        /**
         * Keys are the lowercased names a user types and values are column names, so tag and tags
         * both reach tags.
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

        /**
         * Reads a query of whitespace-separated terms: `field:value` (value quoted as
         * [OfflineQueueSelection.quote] writes it for a phrase), bare words or quoted phrases
         * searched in every column, `year:YYYY-YYYY` and `downloaded:true|false`. Throws
         * IllegalArgumentException with a message on anything else.
         */
        @JvmStatic
        fun parse(text: String): OfflineRuleQuery {
            val terms = ArrayList<OfflineRuleTerm>()
            var downloaded: Boolean? = null
            var yearFrom: Int? = null
            var yearTo: Int? = null
            var index = 0
            while (index < text.length) {
                if (text[index].isWhitespace()) {
                    index++
                    continue
                }
                val start = index
                // Finds a possible field name: a run ending at whitespace, a colon or a quote.
                while (index < text.length && !text[index].isWhitespace() && text[index] != ':' && text[index] != '"') index++
                var name: String? = null
                // Only a non-empty run followed by a colon is a name; otherwise the cursor rewinds
                // and the whole token is the value. Examples: "a:b:c" names a with value "b:c",
                // and ":x" is a bare value.
                if (index < text.length && text[index] == ':' && index > start) {
                    name = text.substring(start, index).lowercase()
                    index++
                } else {
                    index = start
                }
                val phrase = index < text.length && text[index] == '"'
                val value: String
                if (phrase) {
                    val builder = StringBuilder()
                    index++
                    while (true) {
                        require(index < text.length) { "Missing closing quote in: $text" }
                        if (text[index] == '"') {
                            // A doubled quote inside a phrase is a literal quote: "say ""hi"""
                            // reads as say "hi".
                            if (index + 1 < text.length && text[index + 1] == '"') {
                                builder.append('"')
                                index += 2
                                continue
                            }
                            index++
                            break
                        }
                        builder.append(text[index++])
                    }
                    // A closing quote must end its token, so "a"b is rejected.
                    require(index >= text.length || text[index].isWhitespace()) { "Unexpected text after a quoted value in: $text" }
                    value = builder.toString()
                } else {
                    val valueStart = index
                    while (index < text.length && !text[index].isWhitespace()) index++
                    value = text.substring(valueStart, index)
                }
                when (name) {
                    null -> terms.add(OfflineRuleTerm(null, value, phrase))
                    "year" -> {
                        require(yearFrom == null) { "Only one year range is allowed" }
                        // matchEntire needs exactly four digits on each side, so 99-2000 fails,
                        // and a quoted range is refused as well.
                        val range = Regex("([0-9]{4})-([0-9]{4})").matchEntire(value)
                        require(!phrase && range != null) { "A year range is written year:YYYY-YYYY, not year:$value" }
                        yearFrom = range.groupValues[1].toInt()
                        yearTo = range.groupValues[2].toInt()
                        // 0000 matches the pattern but is rejected here.
                        require(yearFrom in 1..9999 && yearTo in 1..9999) { "Years run from 0001 to 9999" }
                        require(yearFrom <= yearTo) { "The ending year must follow the starting year" }
                    }
                    "downloaded" -> {
                        require(downloaded == null) { "Only one downloaded term is allowed" }
                        // Strict parsing accepts only lowercase true or false.
                        downloaded = value.toBooleanStrictOrNull()
                        require(!phrase && downloaded != null) { "downloaded takes true or false, not $value" }
                    }
                    else -> {
                        // name was lowercased, so Title:x finds title.
                        val field = requireNotNull(fields[name]) { "Unknown field: $name" }
                        // Rejects title: and title:"", which both yield an empty value.
                        require(value.isNotEmpty()) { "The field $name has no value" }
                        terms.add(OfflineRuleTerm(field, value, phrase))
                    }
                }
            }
            // Empty or all-whitespace text gives no terms and all null scalars.
            return OfflineRuleQuery(terms, downloaded, yearFrom, yearTo)
        }

        @JvmStatic
        fun termMatch(term: OfflineRuleTerm): String {
            require(term.field !in setOf("artistid", "albumid", "keyword")) {
                "Entity filters use exact membership, not full-text search."
            }
            // Keeps only runs of letters and digits, so rock-n-roll gives rock, n and roll.
            val tokens = Regex("[\\p{L}\\p{N}]+").findAll(term.value).map { it.value }.toList()
            // A term with no field becomes one quoted phrase, with a trailing star only for a
            // single unquoted word: rock gives "rock*". Fielded terms star every token and ignore
            // phrase: title "love song" gives title:love* title:song*.
            return if (term.field == null) {
                "\"" + tokens.joinToString(" ") + (if (!term.phrase && tokens.size == 1) "*" else "") + "\""
            } else tokens.joinToString(" ") { "${term.field}:$it*" }
        }
    }
}
