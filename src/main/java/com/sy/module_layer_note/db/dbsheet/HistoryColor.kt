package com.sy.module_layer_note.db.dbsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 使用过的颜色；同一颜色再次使用时替换原记录
 */
@Entity
data class HistoryColor(
    @PrimaryKey
    val historyColor: Int,
    val createTime: Long = System.currentTimeMillis(),
    val modifyTime: Long = System.currentTimeMillis()
)
