/*
 * Provides one process-wide Room database holding the news, policy and video tables, first filled
 * from a bundled asset database, and hands out one DAO per table to callers.
 */
package com.dev.module_social_security_zz.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dev.module_social_security_zz.db.entity.NewsEntity
import com.dev.module_social_security_zz.db.entity.PolicyEntity
import com.dev.module_social_security_zz.db.entity.VideoEntity

@Database(entities = [NewsEntity::class, PolicyEntity::class, VideoEntity::class], version = 1, exportSchema = false)
abstract class MyDatabase : RoomDatabase() {
    abstract fun newsDao(): NewsDao
    abstract fun policyDao(): PolicyDao
    abstract fun videoDao(): VideoDao

    companion object {
        @Volatile
        private var INSTANCE: MyDatabase? = null

        fun getInstance(context: Context): MyDatabase {
            // INSTANCE is read again inside the lock, so a thread that waited there gets the
            // database the first one built.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding an Activity; createFromAsset
                // makes Room copy shebao.db in as my_database_db when that file does not yet
                // exist.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MyDatabase::class.java,
                    "my_database_db"
                ).createFromAsset("shebao.db")
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
