/*
 * Implements NoteDao on a Room database. The constructor builds four statement adapters once; each
 * binds NoteInfo or HistoryColor fields to numbered SQL parameters. Every write method wraps a
 * single adapter call in its own transaction. The load methods return Flows that re-run their
 * query whenever the observed table is written. pageList is stored as one string made by
 * Converters.fromList and rebuilt with Converters.toList.
 */
package com.sy.module_layer_note.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sy.module_layer_note.db.dbsheet.HistoryColor;
import com.sy.module_layer_note.db.dbsheet.LayerInfo;
import com.sy.module_layer_note.db.dbsheet.NoteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // This shared database is used by all four adapters, by each transaction and by each Flow query.
  private final RoomDatabase __db;

  // This one instance encodes pageList in both the insert and update binds and decodes it in both
  // NoteInfo reads, so the stored format depends on it alone.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<NoteInfo> __insertionAdapterOfNoteInfo;

  private final EntityInsertionAdapter<HistoryColor> __insertionAdapterOfHistoryColor;

  private final EntityDeletionOrUpdateAdapter<NoteInfo> __deletionAdapterOfNoteInfo;

  private final EntityDeletionOrUpdateAdapter<NoteInfo> __updateAdapterOfNoteInfo;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteInfo = new EntityInsertionAdapter<NoteInfo>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a noteId of 0 into NULL, so such a note is inserted with no explicit
        // id. Any nonzero id is written as given. With OR REPLACE, an existing row that conflicts
        // is replaced rather than raising an error.
        return "INSERT OR REPLACE INTO `NoteInfo` (`noteName`,`cover`,`categoryId`,`remark`,`pageList`,`noteId`,`createTime`,`modifyTime`) VALUES (?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NoteInfo value) {
        if (value.getNoteName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getNoteName());
        }
        if (value.getCover() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCover());
        }
        // categoryId, noteId and both times are bound with bindLong unconditionally, so these
        // columns never receive NULL from this adapter.
        statement.bindLong(3, value.getCategoryId());
        if (value.getRemark() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRemark());
        }
        // The page list is encoded into one string. A null encoding is stored as NULL, and toList
        // receives that null back on read.
        final String _tmp = __converters.fromList(value.getPageList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, value.getNoteId());
        statement.bindLong(7, value.getCreateTime());
        statement.bindLong(8, value.getModifyTime());
      }
    };
    this.__insertionAdapterOfHistoryColor = new EntityInsertionAdapter<HistoryColor>(__db) {
      @Override
      protected String createQuery() {
        // All three values are bound with bindLong in column order; no id column is written here.
        return "INSERT OR REPLACE INTO `HistoryColor` (`historyColor`,`createTime`,`modifyTime`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, HistoryColor value) {
        statement.bindLong(1, value.getHistoryColor());
        statement.bindLong(2, value.getCreateTime());
        statement.bindLong(3, value.getModifyTime());
      }
    };
    this.__deletionAdapterOfNoteInfo = new EntityDeletionOrUpdateAdapter<NoteInfo>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by noteId alone; the other fields of the passed note are ignored.
        return "DELETE FROM `NoteInfo` WHERE `noteId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NoteInfo value) {
        statement.bindLong(1, value.getNoteId());
      }
    };
    this.__updateAdapterOfNoteInfo = new EntityDeletionOrUpdateAdapter<NoteInfo>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation throws, and the caller's transaction is then
        // rolled back. The SET clause rewrites noteId with the same value used in WHERE, so a
        // note's id never changes through this update.
        return "UPDATE OR ABORT `NoteInfo` SET `noteName` = ?,`cover` = ?,`categoryId` = ?,`remark` = ?,`pageList` = ?,`noteId` = ?,`createTime` = ?,`modifyTime` = ? WHERE `noteId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NoteInfo value) {
        if (value.getNoteName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getNoteName());
        }
        if (value.getCover() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCover());
        }
        statement.bindLong(3, value.getCategoryId());
        if (value.getRemark() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRemark());
        }
        final String _tmp = __converters.fromList(value.getPageList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, value.getNoteId());
        statement.bindLong(7, value.getCreateTime());
        statement.bindLong(8, value.getModifyTime());
        // Position 9 is the WHERE key. It is bound from the same getter as position 6, so both
        // always hold the same id.
        statement.bindLong(9, value.getNoteId());
      }
    };
  }

  @Override
  public List<Long> insert(final List<NoteInfo> noteInfoList) {
    // This check throws if a suspending transaction is open. After it, the transaction is
    // committed only if setTransactionSuccessful runs; an exception from the adapter skips that
    // call, and endTransaction in finally then rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids are returned in input order, and all rows are written in one transaction, so a
      // failure leaves none of them written.
      List<Long> _result = __insertionAdapterOfNoteInfo.insertAndReturnIdsList(noteInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final NoteInfo noteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. For a note passed with noteId 0, this is the only
      // way to learn its stored id.
      long _result = __insertionAdapterOfNoteInfo.insertAndReturnId(noteInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final HistoryColor historyColor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfHistoryColor.insertAndReturnId(historyColor);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final NoteInfo noteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so 0 means no row had that noteId.
      int _total = __deletionAdapterOfNoteInfo.handle(noteInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<NoteInfo> noteInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the per-note counts. Because every delete shares one transaction,
      // an exception undoes all of them.
      int _total = __deletionAdapterOfNoteInfo.handleMultiple(noteInfoList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<NoteInfo> noteInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the total number of rows changed. A note whose noteId matches no row adds 0
      // without failing.
      int _total = __updateAdapterOfNoteInfo.handleMultiple(noteInfoList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NoteInfo noteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 1 when a row with this noteId exists and 0 otherwise.
      int _total = __updateAdapterOfNoteInfo.handle(noteInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<NoteInfo>> loadAll() {
    // The statement is acquired once and reused for every re-run of this Flow's query.
    final String _sql = "SELECT * FROM NoteInfo ORDER BY modifyTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow observes the NoteInfo table, runs outside a transaction, and on each write to
    // NoteInfo calls call() again and emits a fresh list, newest modifyTime first.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"NoteInfo"}, new Callable<List<NoteInfo>>() {
      @Override
      public List<NoteInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "pageList");
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          // Sizing the list from the row count avoids regrowing it for large results.
          final List<NoteInfo> _result = new ArrayList<NoteInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteInfo _item;
            final String _tmpNoteName;
            if (_cursor.isNull(_cursorIndexOfNoteName)) {
              _tmpNoteName = null;
            } else {
              _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final int _tmpCategoryId;
            // categoryId is read with getInt although it is bound with bindLong.
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpPageList;
            if (_cursor.isNull(_cursorIndexOfPageList)) {
              _tmpPageList = null;
            } else {
              _tmpPageList = _cursor.getString(_cursorIndexOfPageList);
            }
            // The stored string, possibly null, is rebuilt here into a list of pages, each page a
            // list of layers.
            final List<List<LayerInfo>> _tmpPageList_1 = __converters.toList(_tmpPageList);
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item = new NoteInfo(_tmpNoteName,_tmpCover,_tmpCategoryId,_tmpRemark,_tmpPageList_1,_tmpNoteId,_tmpCreateTime,_tmpModifyTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<NoteInfo> loadNoteById(final long noteId) {
    final String _sql = "SELECT * FROM NoteInfo WHERE noteId =?";
    // The id is bound once at position 1, so every emission of this Flow queries the same note.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteId);
    // Any write to NoteInfo, including a write to other notes, triggers a new query and a new
    // emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"NoteInfo"}, new Callable<NoteInfo>() {
      @Override
      public NoteInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "pageList");
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final NoteInfo _result;
          // Only the first matching row is read. If there is no match, the result is null, so
          // collectors see null after this note is deleted.
          if (_cursor.moveToFirst()) {
            final String _tmpNoteName;
            if (_cursor.isNull(_cursorIndexOfNoteName)) {
              _tmpNoteName = null;
            } else {
              _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpPageList;
            if (_cursor.isNull(_cursorIndexOfPageList)) {
              _tmpPageList = null;
            } else {
              _tmpPageList = _cursor.getString(_cursorIndexOfPageList);
            }
            final List<List<LayerInfo>> _tmpPageList_1 = __converters.toList(_tmpPageList);
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _result = new NoteInfo(_tmpNoteName,_tmpCover,_tmpCategoryId,_tmpRemark,_tmpPageList_1,_tmpNoteId,_tmpCreateTime,_tmpModifyTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<HistoryColor>> loadAllHistory() {
    final String _sql = "SELECT * FROM HistoryColor ORDER BY modifyTime DESC ";
    // Like the note list, this statement is acquired once and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-emits the full color history, newest modifyTime first, on every write to the
    // HistoryColor table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HistoryColor"}, new Callable<List<HistoryColor>>() {
      @Override
      public List<HistoryColor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHistoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "historyColor");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final List<HistoryColor> _result = new ArrayList<HistoryColor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryColor _item;
            final int _tmpHistoryColor;
            // historyColor is read with getInt although it is bound with bindLong.
            _tmpHistoryColor = _cursor.getInt(_cursorIndexOfHistoryColor);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item = new HistoryColor(_tmpHistoryColor,_tmpCreateTime,_tmpModifyTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because Converters is created directly inside this class, not supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
