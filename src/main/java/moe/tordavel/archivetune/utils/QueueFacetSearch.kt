package moe.tordavel.archivetune.utils

import java.text.Normalizer
import java.util.Locale
import moe.tordavel.archivetune.ui.screens.FacetChoice
import moe.tordavel.archivetune.ui.screens.labels

/** Pure normalization + matching for queue facet search. */
internal object QueueFacetSearch {

    // Regexes compiled once and reused.
    private val whitespace = Regex("[\\p{Z}\\s]+")
    /**
     * Runs after NFKD decomposition, so the accents split off from letters like "é" are dropped,
     * leaving "e".
     */
    private val combining = Regex("\\p{M}+")

    /** Canonical genre names keyed by [key]. Aliases (e.g. hip-hop)
     *  map to the canonical spelling. */
    val genres: Map<String, String> = listOf(
        "Rock", "Classic rock", "Hard rock", "Alternative rock", "Indie rock", "Progressive rock",
        "Punk", "Punk rock", "Pop", "Dance pop", "Jazz", "Blues", "Soul", "Funk", "R&B",
        "Hip hop", "Rap", "Electronic", "Electronica", "Ambient", "Techno", "House", "Trance",
        "Drum and bass", "Dubstep", "Disco", "Classical", "Opera", "Country", "Folk",
        "Metal", "Heavy metal", "Reggae", "Ska", "Gospel", "Latin", "Bossa nova", "Soundtrack", "World",
    ).associateBy(::key) + mapOf(
        key("hip-hop") to "Hip hop",
        key("rhythm and blues") to "R&B",
        key("rnb") to "R&B",
    )

    /** Display normalization: unicode-whitespace runs collapse to one ASCII space, trimmed.
     *  Preserves original casing. */
    fun display(value: String): String = value.replace(whitespace, " ").trim()

    /** Canonical identity key: display-normalized, NFKD-decomposed with combining marks
     *  stripped, then lowercased under [Locale.ROOT]. */
    fun key(value: String): String {
        // Whitespace is collapsed first so differently spaced inputs share a key, e.g. "  Café
        // Rock " becomes "cafe rock".
        val nfkd = Normalizer.normalize(display(value), Normalizer.Form.NFKD)
        val accentStripped = nfkd
            .replace(combining, "")
        return accentStripped.lowercase(Locale.ROOT)
    }

    /** Lowercase identity for a facet label; only ASCII letters are folded. */
    fun labelIdentity(value: String): String = value.map { char ->
        if (char in 'A'..'Z') {
            // Non-ASCII capitals such as "É" stay as they are, unlike in [key].
            char.lowercaseChar()
        } else {
            char
        }
    }.joinToString("")

    /**
     * Every value the filter dialog offers: each tag of [labels] (and, when it names a known genre,
     * the same tag as a genre under its canonical name), [artists] and [albums] ("id\tname"
     * entries, chosen by id, searched by name), and each tag text of [texts] both as tag text and
     * as a source keyword.
     */
    fun choices(artists: List<String>, albums: List<String>, labels: List<String>, texts: List<String>): List<FacetChoice> =
        buildList {
            labels.forEach { label -> genres[key(label)]?.let { add(FacetChoice("genre", label, it)) } }
            labels.forEach { add(FacetChoice("label", it)) }
            labels(artists).forEach { (id, name) -> add(FacetChoice("artist", id, name)) }
            labels(albums).forEach { (id, name) -> add(FacetChoice("album", id, name)) }
            texts.forEach { add(FacetChoice("text", it)) }
            texts.forEach { add(FacetChoice("keyword", it)) }
        }.distinctBy { "${it.kind}:${it.value}" }

    /** The rank of [choice] for the typed [query] (see [rankKeys]); null when it doesn't match. */
    fun rank(choice: FacetChoice, query: String): Int? = rankKeys(key(query), key(choice.name), key(choice.detail))

    fun matches(choice: FacetChoice, query: String): Boolean = rank(choice, query) != null

    /**
     * Ranks a label against [query] (both expected already normalized).
     * Lower rank = more relevant. Returns null when the label does not match.
     * Bucket order: exact(0) > prefix(1) > all-tokens(2) > empty-query(3).
     * All-tokens matches against "label artist" and yields rank 2 if all tokens present.
     */
    fun rankKeys(query: String, folded: String, artistFolded: String): Int? {
        // An empty query matches every label.
        if (query.isEmpty()) return 3
        return when {
            folded == query -> 0
            // A label that is an exact match never reaches this check, so the prefix rank applies
            // only to longer labels.
            folded.startsWith(query) -> 1
            "$folded $artistFolded".let { haystack ->
                query.split(' ').all { it in haystack }
            } -> 2
            else -> null
        }
    }
}
