/*
 * Stores and reads journal entries in the JournalData table through a Room database. The
 * constructor builds an insert adapter and a delete adapter once. Each adapter binds a JournalData
 * object's getters to statement placeholders. insert and delete run those adapters inside a
 * transaction. getAll and getMaxJournalId run plain SELECTs and turn cursor rows back into objects
 * or a single int. Booleans travel as 1 or 0 and null strings as SQL NULL, so a written entry
 * reads back with the same values.
 */
package com.lorsaria.visiontracker.database.journal;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class JournalDaoImpl implements JournalDao {
  /**
   * Database used by both adapters and both queries; every transaction and cursor here comes from
   * it.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfJournalData;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfJournalData;

  public JournalDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that conflicts on a unique key replaces the existing row
    // instead of making the insert fail.
    this.__insertionAdapterOfJournalData = new EntityInsertionAdapter<JournalData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `JournalData`(`id`,`journalId`,`title`,`note`,`lastModified`,`checkedData`,`completed`,`isPlain`,`isCheck`,`Checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JournalData value) {
        // Placeholder numbers follow the column list in createQuery: 1 is id, 2 journalId, and so
        // on up to 10 for Checked. Reordering either side without the other puts values in the
        // wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalId());
        // Null strings are bound as SQL NULL, and getAll reads them back as null through
        // getString.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNote());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastModified());
        }
        if (value.getCheckedData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCheckedData());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; getAll treats any nonzero value as true.
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPlain() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCheck() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        // getChecked fills the column named Checked, and getAll reads it back by that same name.
        _tmp_3 = value.getChecked() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object are ignored, and an
    // id with no row deletes nothing.
    this.__deletionAdapterOfJournalData = new EntityDeletionOrUpdateAdapter<JournalData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JournalData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JournalData value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final JournalData journalData) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfJournalData.insert(journalData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final JournalData journalData) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the count of affected rows it produces is not
      // used.
      __deletionAdapterOfJournalData.handle(journalData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<JournalData> getAll() {
    final String _sql = "SELECT * FROM JournalData";
    // Acquired with zero bind arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once before the loop, so the SELECT * column order
      // does not matter; a missing column throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfJournalId = _cursor.getColumnIndexOrThrow("journalId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfCheckedData = _cursor.getColumnIndexOrThrow("checkedData");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfIsPlain = _cursor.getColumnIndexOrThrow("isPlain");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("Checked");
      // Sized to the row count so the list does not grow while filling; an empty table yields an
      // empty list, never null.
      final List<JournalData> _result = new ArrayList<JournalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JournalData _item;
        _item = new JournalData();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setJournalId(_cursor.getInt(_cursorIndexOfJournalId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setLastModified(_cursor.getString(_cursorIndexOfLastModified));
        _item.setCheckedData(_cursor.getString(_cursorIndexOfCheckedData));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _item.setCompleted(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlain);
        _item.setPlain(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCheck);
        _item.setCheck(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.setChecked(_tmp_3 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxJournalId() {
    // The lowercase journaldata still names the JournalData table because SQLite table names are
    // case-insensitive.
    final String _sql = " select max(journalId) as journalId from journaldata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // MAX is an aggregate, so it returns one row even for an empty table, holding NULL in that
      // case. The 0 branch is reached only if the cursor has no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
