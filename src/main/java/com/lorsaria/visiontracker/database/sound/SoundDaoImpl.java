/*
 * Room data access for the SoundData table, where every call runs on the calling thread against
 * the given RoomDatabase. insert binds a SoundData into an INSERT OR REPLACE inside a transaction.
 * updateSelected sets the isSelected flag of one row through a reused statement, and other rows
 * keep their flags. count returns the number of rows, and getAllSounds builds a new SoundData for
 * each row through its constructor.
 */
package com.lorsaria.visiontracker.database.sound;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for SoundData rows, in the same form as AffirmationDaoImpl.
 */
public final class SoundDaoImpl implements SoundDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSoundData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelected;

  public SoundDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoundData = new EntityInsertionAdapter<SoundData>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL instead of an id of 0, so a new sound is not stored as row 0. A
        // non-zero id replaces the row that has it.
        return "INSERT OR REPLACE INTO `SoundData`(`id`,`name`,`isSelected`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SoundData value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        final int _tmp;
        // The selected flag is stored in the isSelected column as 1 or 0.
        _tmp = value.isSelected() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfUpdateSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the row with the matching id changes. An unknown id updates nothing and raises no
        // error.
        final String _query = "UPDATE SoundData SET isSelected = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SoundData soundData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoundData.insert(soundData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelected(final boolean selected, final int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelected.acquire();
    __db.beginTransaction();
    try {
      // Arguments bind by 1-based position: 1 is the flag for SET and 2 is the id for WHERE.
      int _argIndex = 1;
      final int _tmp;
      _tmp = selected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether it succeeded or failed, so the shared
      // statement can be acquired again.
      __preparedStmtOfUpdateSelected.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(id) FROM SoundData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT returns a single row, so 0 is only the fallback for a cursor with no rows.
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<SoundData> getAllSounds() {
    final String _sql = "SELECT * FROM SoundData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // An empty table gives an empty list.
      final List<SoundData> _result = new ArrayList<SoundData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoundData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any non-zero stored value reads as selected.
        _tmpSelected = _tmp != 0;
        // SoundData has no setters, so each row is built through the constructor with id, name and
        // selected in that order.
        _item = new SoundData(_tmpId,_tmpName,_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
