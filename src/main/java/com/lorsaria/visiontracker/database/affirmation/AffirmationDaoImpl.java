/*
 * Implements AffirmationDao on an Android Room database by running fixed SQL against the
 * AffirmationData table. The constructor builds three write helpers once: an INSERT OR REPLACE
 * adapter shared by insert and update, a delete-by-id adapter, and a reusable delete-by-category
 * statement. Each write runs in its own transaction. Reads acquire a pooled RoomSQLiteQuery, bind
 * any category id, walk the cursor, copy each column into a fresh AffirmationData, then close the
 * cursor and release the query in a finally block. Both list readers map columns the same way, so
 * a column added to one must be added to both and to the insert binding.
 */
package com.lorsaria.visiontracker.database.affirmation;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AffirmationDaoImpl implements AffirmationDao {
  /**
   * Database on which every adapter, statement and query in this class runs; all transactions
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eleven columns of an AffirmationData in the order of its INSERT OR REPLACE column
   * list; both insert and update use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAffirmationData;

  /**
   * Deletes one row matched only on id, so the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAffirmationData;

  /**
   * A single compiled DELETE by categoryId, acquired and released around each deleteByCategoryId
   * call instead of being rebuilt every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  public AffirmationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAffirmationData = new EntityInsertionAdapter<AffirmationData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id was never set is not
        // written with key 0. A nonzero id that matches a stored row makes REPLACE remove that row
        // and write the new values in its place.
        return "INSERT OR REPLACE INTO `AffirmationData`(`id`,`categoryId`,`categoryName`,`backgroundImagePath`,`voicePath`,`color`,`affirmationText`,`DefaultImage`,`show`,`newPosition`,`isInsertedByUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AffirmationData value) {
        // Parameter indexes 1 to 11 follow the column list in createQuery; reordering one side
        // without the other writes values into the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        // bindString is only called with non-null text; a null field is written as SQL NULL
        // instead, and each of the five text columns is checked on its own.
        if (value.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategoryName());
        }
        if (value.getBackgroundImagePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBackgroundImagePath());
        }
        if (value.getVoicePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVoicePath());
        }
        if (value.getColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getColor());
        }
        if (value.getAffirmationText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAffirmationText());
        }
        statement.bindLong(8, value.getDefaultImage());
        final int _tmp;
        // SQLite has no boolean type, so the flag is written as 1 or 0; getAll matches on
        // show=1.
        _tmp = value.isShow() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, value.getNewPosition());
        final int _tmp_1;
        // Uses the same 1-or-0 encoding as show, for the isInsertedByUser column.
        _tmp_1 = value.isInsertedByUser() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
      }
    };
    this.__deletionAdapterOfAffirmationData = new EntityDeletionOrUpdateAdapter<AffirmationData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AffirmationData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AffirmationData value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every affirmation in the category, shown or hidden; when nothing matches, it
        // deletes nothing and does not fail.
        final String _query = "DELETE FROM AffirmationData WHERE categoryId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AffirmationData affirmationData) {
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached; if
    // the adapter throws, that call is skipped and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAffirmationData.insert(affirmationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AffirmationData affirmationData) {
    // Goes through the INSERT OR REPLACE adapter: a stored row keeps its id and is overwritten.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAffirmationData.insert(affirmationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AffirmationData affirmationData) {
    __db.beginTransaction();
    try {
      // handle binds only the id; a row that no longer exists is not an error, and the delete
      // simply affects nothing.
      __deletionAdapterOfAffirmationData.handle(affirmationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCategoryId(final int categoryId) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is returned to the pool even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, categoryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCategory.release(_stmt);
    }
  }

  @Override
  public List<AffirmationData> getAll() {
    // Returns only shown rows, unlike getAffirmationsByCategory, which also returns rows with
    // show=0; an empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM AffirmationData where show=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if any
      // of these columns is missing from the result, so every mapped column must exist in the
      // table.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfBackgroundImagePath = _cursor.getColumnIndexOrThrow("backgroundImagePath");
      final int _cursorIndexOfVoicePath = _cursor.getColumnIndexOrThrow("voicePath");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfAffirmationText = _cursor.getColumnIndexOrThrow("affirmationText");
      final int _cursorIndexOfDefaultImage = _cursor.getColumnIndexOrThrow("DefaultImage");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
      final int _cursorIndexOfNewPosition = _cursor.getColumnIndexOrThrow("newPosition");
      final int _cursorIndexOfIsInsertedByUser = _cursor.getColumnIndexOrThrow("isInsertedByUser");
      // Sized to the cursor's row count so that adding every row never grows the list.
      final List<AffirmationData> _result = new ArrayList<AffirmationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AffirmationData _item;
        // Each row gets a new object built with the no-argument constructor and filled through
        // setters.
        _item = new AffirmationData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpBackgroundImagePath;
        _tmpBackgroundImagePath = _cursor.getString(_cursorIndexOfBackgroundImagePath);
        _item.setBackgroundImagePath(_tmpBackgroundImagePath);
        final String _tmpVoicePath;
        _tmpVoicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.setVoicePath(_tmpVoicePath);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpAffirmationText;
        _tmpAffirmationText = _cursor.getString(_cursorIndexOfAffirmationText);
        _item.setAffirmationText(_tmpAffirmationText);
        final int _tmpDefaultImage;
        _tmpDefaultImage = _cursor.getInt(_cursorIndexOfDefaultImage);
        _item.setDefaultImage(_tmpDefaultImage);
        final boolean _tmpShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShow);
        // Any nonzero stored value reads back as true, not just 1.
        _tmpShow = _tmp != 0;
        _item.setShow(_tmpShow);
        final int _tmpNewPosition;
        _tmpNewPosition = _cursor.getInt(_cursorIndexOfNewPosition);
        _item.setNewPosition(_tmpNewPosition);
        final boolean _tmpInsertedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInsertedByUser);
        _tmpInsertedByUser = _tmp_1 != 0;
        _item.setInsertedByUser(_tmpInsertedByUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room's pool, both on
      // success and when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // Counts every row, hidden or shown, so the result can be larger than the size of getAll;
    // COUNT(id) skips rows whose id is NULL.
    final String _sql = "SELECT COUNT(id) FROM AffirmationData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row even for an empty table, giving 0; the else branch also
      // returns 0 if no row comes back at all.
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
  public int countByCategory(final int categoryId) {
    // Counts only the shown rows of one category. For a category with three rows, two of them
    // shown, this returns 2 while getAffirmationsByCategory returns 3.
    final String _sql = "SELECT COUNT(show) FROM AffirmationData WHERE show = 1 AND categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId fills the single placeholder at index 1; the query was acquired with room for
    // exactly one argument.
    _statement.bindLong(_argIndex, categoryId);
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
  public List<AffirmationData> getAffirmationsByCategory(final int categoryId) {
    // Returns both shown and hidden rows of the category, in whatever order SQLite yields them,
    // since there is no ORDER BY.
    final String _sql = "SELECT * FROM AffirmationData WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfBackgroundImagePath = _cursor.getColumnIndexOrThrow("backgroundImagePath");
      final int _cursorIndexOfVoicePath = _cursor.getColumnIndexOrThrow("voicePath");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfAffirmationText = _cursor.getColumnIndexOrThrow("affirmationText");
      final int _cursorIndexOfDefaultImage = _cursor.getColumnIndexOrThrow("DefaultImage");
      final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
      final int _cursorIndexOfNewPosition = _cursor.getColumnIndexOrThrow("newPosition");
      final int _cursorIndexOfIsInsertedByUser = _cursor.getColumnIndexOrThrow("isInsertedByUser");
      final List<AffirmationData> _result = new ArrayList<AffirmationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AffirmationData _item;
        _item = new AffirmationData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpBackgroundImagePath;
        _tmpBackgroundImagePath = _cursor.getString(_cursorIndexOfBackgroundImagePath);
        _item.setBackgroundImagePath(_tmpBackgroundImagePath);
        final String _tmpVoicePath;
        _tmpVoicePath = _cursor.getString(_cursorIndexOfVoicePath);
        _item.setVoicePath(_tmpVoicePath);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpAffirmationText;
        _tmpAffirmationText = _cursor.getString(_cursorIndexOfAffirmationText);
        _item.setAffirmationText(_tmpAffirmationText);
        final int _tmpDefaultImage;
        _tmpDefaultImage = _cursor.getInt(_cursorIndexOfDefaultImage);
        _item.setDefaultImage(_tmpDefaultImage);
        final boolean _tmpShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp != 0;
        _item.setShow(_tmpShow);
        final int _tmpNewPosition;
        _tmpNewPosition = _cursor.getInt(_cursorIndexOfNewPosition);
        _item.setNewPosition(_tmpNewPosition);
        final boolean _tmpInsertedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInsertedByUser);
        _tmpInsertedByUser = _tmp_1 != 0;
        _item.setInsertedByUser(_tmpInsertedByUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
