package moe.tordavel.archivetune.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved smart queue: a rule over the offline library ([query], plain or "v2:"), whether a plain
 * query's terms are joined with OR ([matchAny]) and the order of its songs ([sort]).
 */
@Entity(tableName = "smart_queue")
data class SmartQueueEntity(
    @PrimaryKey val id: String,
    val name: String,
    val query: String,
    val matchAny: Boolean,
    val sort: String,
)
