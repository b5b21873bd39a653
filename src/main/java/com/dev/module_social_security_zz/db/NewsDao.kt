/*
 * Finds news rows by a part of their classify text.
 */
package com.dev.module_social_security_zz.db

import androidx.room.Dao
import androidx.room.Query
import com.dev.module_social_security_zz.db.entity.NewsEntity

// 数据访问对象
@Dao
interface NewsDao {
    /**
     * The pattern is '%' + value + '%', so 'ab' matches 'xaby'.
     */
    @Query("SELECT * FROM news where classify like '%' || :classify|| '%'")
    fun getNewsByType(classify: String): List<NewsEntity>
}
