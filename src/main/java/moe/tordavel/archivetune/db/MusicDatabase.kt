package moe.tordavel.archivetune.db

import kotlinx.coroutines.flow.Flow

/** The handle the rest of the app gets: the queries of [DatabaseDao] over one [InternalDatabase]. */
class MusicDatabase(
    val delegate: InternalDatabase,
) : DatabaseDao by delegate.dao {
    val openHelper get() = delegate.openHelper

    /** Emits once, and again after every write to one of [tables]. */
    fun changes(vararg tables: String): Flow<Set<String>> = delegate.invalidationTracker.createFlow(*tables)
}
