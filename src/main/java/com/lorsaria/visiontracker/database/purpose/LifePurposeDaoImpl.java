/*
 * Saves and reads life purpose entries in the LifePurposeData table; each entry holds purpose,
 * vision and goals text. insertPurpose writes through an insert adapter inside a transaction.
 * getAllPurposes returns every row. getPurpose reads only the row whose id is 1 and returns null
 * when that row is absent. Strings pass through unchanged, with null stored as SQL NULL and read
 * back as null.
 */
package com.lorsaria.visiontracker.database.purpose;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LifePurposeDaoImpl implements LifePurposeDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfLifePurposeData;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLifePurposeData;

  public LifePurposeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, saving again with a nonzero id that already exists as a key replaces
    // that row instead of failing.
    this.__insertionAdapterOfLifePurposeData = new EntityInsertionAdapter<LifePurposeData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `LifePurposeData`(`id`,`myPurpose`,`myVision`,`myGoals`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LifePurposeData value) {
        // Placeholders follow the column list: purpose goes to myPurpose, vision to myVision and
        // goals to myGoals.
        stmt.bindLong(1, value.getId());
        if (value.getPurpose() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurpose());
        }
        if (value.getVision() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVision());
        }
        if (value.getGoals() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoals());
        }
      }
    };
    this.__deletionAdapterOfLifePurposeData = new EntityDeletionOrUpdateAdapter<LifePurposeData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LifePurposeData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LifePurposeData value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertPurpose(final LifePurposeData lifePurposeData) {
    // If binding or the insert throws, the transaction is never marked successful and
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLifePurposeData.insert(lifePurposeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LifePurposeData> getAllPurposes() {
    final String _sql = "SELECT * FROM LifePurposeData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query has no placeholders, so it was acquired with zero bind arguments.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are found by column name, so the order of SELECT * does not matter; an absent
      // column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPurpose = _cursor.getColumnIndexOrThrow("myPurpose");
      final int _cursorIndexOfVision = _cursor.getColumnIndexOrThrow("myVision");
      final int _cursorIndexOfGoals = _cursor.getColumnIndexOrThrow("myGoals");
      // An empty table gives an empty list rather than null.
      final List<LifePurposeData> _result = new ArrayList<LifePurposeData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LifePurposeData _item;
        _item = new LifePurposeData();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPurpose(_cursor.getString(_cursorIndexOfPurpose));
        _item.setVision(_cursor.getString(_cursorIndexOfVision));
        _item.setGoals(_cursor.getString(_cursorIndexOfGoals));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and exception, so the cursor never stays open and the pooled query
      // always goes back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LifePurposeData getPurpose() {
    // Only the row with id 1 is read; rows inserted with another id are visible only through
    // getAllPurposes.
    final String _sql = "SELECT * FROM LifePurposeData where id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column lookups are by name, as in getAllPurposes, so both methods map the same columns to
      // the same setters.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPurpose = _cursor.getColumnIndexOrThrow("myPurpose");
      final int _cursorIndexOfVision = _cursor.getColumnIndexOrThrow("myVision");
      final int _cursorIndexOfGoals = _cursor.getColumnIndexOrThrow("myGoals");
      final LifePurposeData _result;
      // Only the first matching row is used, and when no row has id 1 the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LifePurposeData();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPurpose(_cursor.getString(_cursorIndexOfPurpose));
        _result.setVision(_cursor.getString(_cursorIndexOfVision));
        _result.setGoals(_cursor.getString(_cursorIndexOfGoals));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup happens whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }
}
