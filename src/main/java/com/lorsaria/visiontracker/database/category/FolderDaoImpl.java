/*
 * Implements FolderDao on a Room database against the FolderData table. The constructor builds
 * three helpers once: an INSERT OR REPLACE adapter, a delete-by-id adapter, and a shared UPDATE
 * statement for the selected-quote count. Each write runs in its own transaction, which commits
 * only if setTransactionSuccessful is reached. Reads acquire a pooled query and bind the category
 * id when there is one. They then either copy every row into new FolderData objects or map only
 * the first row, returning null when nothing matches. Queries spell the table folderdata or
 * FolderData interchangeably, which SQLite accepts because table names are case-insensitive.
 */
package com.lorsaria.visiontracker.database.category;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FolderDaoImpl implements FolderDao {
  /**
   * Database on which all adapters, statements and queries of this class run.
   */
  private final RoomDatabase __db;

  /**
   * Binds the eight FolderData columns in the order of its INSERT OR REPLACE column list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFolderData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFolderData;

  /**
   * Compiled once and reused by updateCount, which acquires and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedQuotes;

  public FolderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderData = new EntityInsertionAdapter<FolderData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so a folder built with the five-argument
        // constructor, whose id stays 0, is not written with key 0. A nonzero id that matches a
        // stored row replaces that row in full, which also overwrites noOfSelectedQuotes with the
        // object's value.
        return "INSERT OR REPLACE INTO `FolderData`(`id`,`categoryId`,`folderName`,`color`,`imagePath`,`noOfSelectedQuotes`,`noOftotalQuotes`,`InsertedByUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FolderData value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        if (value.getFolderName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFolderName());
        }
        if (value.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getColor());
        }
        if (value.getImagePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImagePath());
        }
        // Both counts are plain ints and are always bound as numbers, including 0 for a folder
        // built without them.
        statement.bindLong(6, value.getNoOfSelectedQuotes());
        statement.bindLong(7, value.getNoOfTotalQuotes());
        // InsertedByUser is nullable: null stays SQL NULL, true becomes 1 and false becomes 0, so
        // the column can hold three distinct states.
        final Integer _tmp;
        if (value.getInsertedByUser() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInsertedByUser() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfFolderData = new EntityDeletionOrUpdateAdapter<FolderData>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the object must carry the id it was read back with; its other
        // fields are ignored.
        return "DELETE FROM `FolderData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FolderData value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSelectedQuotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the count on every folder row with this categoryId, not on a single id; the
        // lowercase folderdata still names the FolderData table.
        final String _query = "UPDATE folderdata SET noOfSelectedQuotes=? WHERE categoryId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FolderData folderData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderData.insert(folderData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FolderData folderData) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFolderData.handle(folderData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCount(final int noOfSelectedQuotes, final int categoryId) {
    // Acquired outside the transaction and released in the finally block after endTransaction, so
    // the shared statement is freed even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedQuotes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the new count and index 2 is the category id, matching the order of the two
      // placeholders in the UPDATE.
      _stmt.bindLong(_argIndex, noOfSelectedQuotes);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, categoryId);
      // executeUpdateDelete returns the number of rows changed; 0 means no folder has this
      // categoryId, and the caller receives that 0 rather than an exception.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedQuotes.release(_stmt);
    }
  }

  @Override
  public List<FolderData> getAll() {
    // Returns every folder in no guaranteed order; an empty table gives an empty list.
    final String _sql = "SELECT * FROM FolderData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folderName");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfNoOfSelectedQuotes = _cursor.getColumnIndexOrThrow("noOfSelectedQuotes");
      // The table spells this column noOftotalQuotes, and its value is stored in the field behind
      // setNoOfTotalQuotes.
      final int _cursorIndexOfNoOfTotalQuotes2 = _cursor.getColumnIndexOrThrow("noOftotalQuotes");
      final int _cursorIndexOfInsertedByUser = _cursor.getColumnIndexOrThrow("InsertedByUser");
      final List<FolderData> _result = new ArrayList<FolderData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FolderData _item;
        _item = new FolderData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        _item.setFolderName(_tmpFolderName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpNoOfSelectedQuotes;
        _tmpNoOfSelectedQuotes = _cursor.getInt(_cursorIndexOfNoOfSelectedQuotes);
        _item.setNoOfSelectedQuotes(_tmpNoOfSelectedQuotes);
        final int _tmpNoOfTotalQuotes2;
        _tmpNoOfTotalQuotes2 = _cursor.getInt(_cursorIndexOfNoOfTotalQuotes2);
        _item.setNoOfTotalQuotes(_tmpNoOfTotalQuotes2);
        final Integer _tmpInsertedByUser;
        // isNull is checked first so that a NULL InsertedByUser becomes a null Boolean instead of
        // false; any nonzero value becomes true.
        if (_cursor.isNull(_cursorIndexOfInsertedByUser)) {
          _tmpInsertedByUser = null;
        } else {
          _tmpInsertedByUser = _cursor.getInt(_cursorIndexOfInsertedByUser);
        }
        final Boolean _tmp;
        if(_tmpInsertedByUser == null) {
          _tmp = null;
        } else {
          _tmp = _tmpInsertedByUser != 0;
        }
        _item.setInsertedByUser(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) over all rows; an aggregate always returns one row, so the else branch only guards
    // against an empty cursor.
    final String _sql = "SELECT COUNT(id) FROM folderdata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
  public String getFolderName(final int categoryId) {
    // Reads the first row only. The result is null when no folder has this category or when
    // folderName is NULL. If several folders share the category, which one is read is not fixed,
    // since there is no ORDER BY.
    final String _sql = "SELECT folderName FROM folderdata where categoryId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFolderImage(final int categoryId) {
    // Same first-row lookup as getFolderName, but for imagePath; the result is null on no match or
    // when the path is NULL.
    final String _sql = "SELECT imagePath FROM folderdata where categoryId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFolderColor(final int categoryId) {
    // Same first-row lookup, for the color string; the result is null when the category has no
    // folder.
    final String _sql = "SELECT color FROM folderdata where categoryId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FolderData getLatest() {
    // Picks the single row with the largest id; on an empty table moveToFirst fails and the method
    // returns null.
    final String _sql = "SELECT * FROM folderdata ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folderName");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfNoOfSelectedQuotes = _cursor.getColumnIndexOrThrow("noOfSelectedQuotes");
      final int _cursorIndexOfNoOfTotalQuotes2 = _cursor.getColumnIndexOrThrow("noOftotalQuotes");
      final int _cursorIndexOfInsertedByUser = _cursor.getColumnIndexOrThrow("InsertedByUser");
      final FolderData _result;
      // Only the first row is mapped; if there is none, the column indexes above go unused and the
      // method returns null.
      if (_cursor.moveToFirst()) {
        _result = new FolderData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        _result.setFolderName(_tmpFolderName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _result.setColor(_tmpColor);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final int _tmpNoOfSelectedQuotes;
        _tmpNoOfSelectedQuotes = _cursor.getInt(_cursorIndexOfNoOfSelectedQuotes);
        _result.setNoOfSelectedQuotes(_tmpNoOfSelectedQuotes);
        final int _tmpNoOfTotalQuotes2;
        _tmpNoOfTotalQuotes2 = _cursor.getInt(_cursorIndexOfNoOfTotalQuotes2);
        _result.setNoOfTotalQuotes(_tmpNoOfTotalQuotes2);
        final Integer _tmpInsertedByUser;
        if (_cursor.isNull(_cursorIndexOfInsertedByUser)) {
          _tmpInsertedByUser = null;
        } else {
          _tmpInsertedByUser = _cursor.getInt(_cursorIndexOfInsertedByUser);
        }
        final Boolean _tmp;
        if(_tmpInsertedByUser == null) {
          _tmp = null;
        } else {
          _tmp = _tmpInsertedByUser != 0;
        }
        _result.setInsertedByUser(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FolderData getFolderById(final int categoryId) {
    // Despite the method name, this matches the categoryId column, not id; if several rows share
    // the category, only the first one returned is mapped.
    final String _sql = "SELECT * FROM folderdata WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folderName");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfNoOfSelectedQuotes = _cursor.getColumnIndexOrThrow("noOfSelectedQuotes");
      final int _cursorIndexOfNoOfTotalQuotes2 = _cursor.getColumnIndexOrThrow("noOftotalQuotes");
      final int _cursorIndexOfInsertedByUser = _cursor.getColumnIndexOrThrow("InsertedByUser");
      final FolderData _result;
      if (_cursor.moveToFirst()) {
        _result = new FolderData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        _result.setFolderName(_tmpFolderName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _result.setColor(_tmpColor);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final int _tmpNoOfSelectedQuotes;
        _tmpNoOfSelectedQuotes = _cursor.getInt(_cursorIndexOfNoOfSelectedQuotes);
        _result.setNoOfSelectedQuotes(_tmpNoOfSelectedQuotes);
        final int _tmpNoOfTotalQuotes2;
        _tmpNoOfTotalQuotes2 = _cursor.getInt(_cursorIndexOfNoOfTotalQuotes2);
        _result.setNoOfTotalQuotes(_tmpNoOfTotalQuotes2);
        final Integer _tmpInsertedByUser;
        if (_cursor.isNull(_cursorIndexOfInsertedByUser)) {
          _tmpInsertedByUser = null;
        } else {
          _tmpInsertedByUser = _cursor.getInt(_cursorIndexOfInsertedByUser);
        }
        final Boolean _tmp;
        if(_tmpInsertedByUser == null) {
          _tmp = null;
        } else {
          _tmp = _tmpInsertedByUser != 0;
        }
        _result.setInsertedByUser(_tmp);
      } else {
        // When no folder has this category, the result is null, so a caller must check it before
        // reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
