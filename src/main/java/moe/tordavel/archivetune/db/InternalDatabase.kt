/*
 * Declares the Room database over songs and smart queues at schema version 1, with no exported
 * schema. Callers get it from build, which opens the named file, and they reach every query
 * through dao.
 */
package moe.tordavel.archivetune.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.db.entities.SongEntity

/** The library database (song.db in the app's database folder). Its code is [InternalDatabase_Impl]. */
@Database(entities = [SongEntity::class, SmartQueueEntity::class], version = 1, exportSchema = false)
abstract class InternalDatabase : RoomDatabase() {
    abstract val dao: DatabaseDao

    companion object {
        const val DB_NAME = "song.db"

        fun build(context: Context): InternalDatabase =
            Room.databaseBuilder(context, InternalDatabase::class.java, DB_NAME).build()
    }
}
