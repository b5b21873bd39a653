/*
 * Maps a news table row and converts it to the News model.
 */
package com.dev.module_social_security_zz.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dev.module_social_security_zz.model.News

@Entity(tableName = "news")
class NewsEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val createTime: String,
    val status: Int,
    val classify: String,
    val title: String,
    val date: String?,
    val content: String,
    val hot: Int,
    val view: Int,
) {
    /**
     * Only classify, title, content, hot and view carry over; id, createTime, status and date are
     * dropped.
     */
    fun toNews(): News {
        return News(
            classify, title, content, hot, view
        )
    }
}
