/*
 * Room data access for notes and saved colors. Inserts replace any row whose key already exists
 * and return its row id. Updates and deletes match by primary key and return the number of rows
 * changed, which is 0 when none match. Queries return Flows that emit again whenever the table
 * changes.
 */
package com.sy.module_layer_note.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.sy.module_layer_note.db.dbsheet.HistoryColor
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import kotlinx.coroutines.flow.Flow

/**
 * Apart from the Flow queries, these calls block, so they must run off the main thread;
 * loadNoteById emits null when no note has that id.
 */
@Dao
interface NoteDao {
    /**
     * 插入一个笔记到数据库
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(noteInfo: NoteInfo): Long

    /**
     * 插入多个笔记到数据库
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(noteInfos: List<NoteInfo>): List<Long>

    /**
     * 更新笔记
     */
    @Update()
    fun update(noteInfo: NoteInfo): Int

    /**
     * 更新多个笔记
     */
    @Update()
    fun update(noteInfos: List<NoteInfo>): Int

    /**
     * 删除一个笔记
     */
    @Delete
    fun delete(noteInfo: NoteInfo): Int

    /**
     * 删除多个笔记
     */
    @Delete
    fun delete(noteInfos: List<NoteInfo>): Int

    /**
     * 查询所有笔记
     */
    @Query("SELECT * FROM NoteInfo ORDER BY modifyTime DESC")
    fun loadAll(): Flow<MutableList<NoteInfo>>

    /**
     * 查询id等于noteId的笔记
     */
    @Query("SELECT * FROM NoteInfo WHERE noteId = :noteId")
    fun loadNoteById(noteId: Long): Flow<NoteInfo?>

    /**
     * 插入一个关联颜色到数据库
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyColor: HistoryColor): Long

    /**
     * 查询所有颜色
     */
    @Query("SELECT * FROM HistoryColor ORDER BY modifyTime DESC")
    fun loadAllHistory(): Flow<MutableList<HistoryColor>>
}
