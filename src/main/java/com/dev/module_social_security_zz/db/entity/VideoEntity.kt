/*
 * Maps a video table row and converts it to the Video model.
 */
package com.dev.module_social_security_zz.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dev.module_social_security_zz.model.Video

@Entity(tableName = "video")
class VideoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val createTime: String,
    val status: Int,
    val title: String,
    val coverUrl: String,
    val videoUrl: String,
    val like: Int,
    val view: Int,
) {

    /**
     * Argument order must match Video's constructor: coverUrl goes to cover and videoUrl to url,
     * and unlike toNews the id is kept, so callers can pass it to VideoDao.updateLike.
     */
    fun toVideo(): Video {
        return Video(
            title,
            coverUrl,
            videoUrl,
            like,
            view,
            status,
            id
        )
    }
}
