package moe.tordavel.archivetune.db.entities

/**
 * Equality still compares songId only, and the custom hash depends on nothing else.
 */
data class OfflineSearchKeyEntity(
    val songId: String,
) {
    // The document id is always 0 here; it only shows up in the hash and the text form.
    override fun hashCode(): Int = 0L.hashCode() * 31 + songId.hashCode()

    override fun toString(): String = "OfflineSearchKeyEntity(docId=0, songId=$songId)"
}
