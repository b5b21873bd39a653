/*
 * Reads all video rows and sets one video's like count by id.
 */
package com.dev.module_social_security_zz.db

import androidx.room.Dao
import androidx.room.Query
import com.dev.module_social_security_zz.db.entity.VideoEntity

@Dao
interface VideoDao {

    @Query("SELECT * FROM video")
    fun getAllVideos(): List<VideoEntity>

    /**
     * like is backquoted because it is an SQL keyword; an unknown id updates no row.
     */
    @Query("UPDATE video SET `like` =:like WHERE id = :id")
    fun updateLike(id: Int, like: Int)
}
