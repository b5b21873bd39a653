package com.sy.module_layer_note.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.db.dbsheet.NoteInfo

/**
 * Raising the version needs a migration, because the builder below sets no fallback, so opening an
 * upgraded database would fail without one.
 */
@Database(entities = [NoteInfo::class, HistoryColor::class], version = 8)
@TypeConverters(Converters::class)
abstract class NoteDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: NoteDatabase? = null

        fun getInstance(context: Context): NoteDatabase {
            // The instance field is @Volatile, and a second null check inside the
            // lock lets only one thread build the database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    NoteDatabase::class.java,
                    context.packageName + "notedatabase"
                ).build().also { instance = it }
            }
        }
    }

    abstract fun noteDao(): NoteDao
}
