/*
 * Room data access for the VisionData table, where every call runs on the calling thread against
 * the given RoomDatabase. insert and delete bind entity fields through adapters inside a
 * transaction, and deleteAll runs a shared statement the same way. Row reads go through the
 * private query helper, which maps each row into a new VisionData, and the three counts go through
 * count. Pending and completed results differ only by status = 0 versus status = 1, which is the
 * stored form of the boolean.
 */
package com.lorsaria.visiontracker.database.entities;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for VisionData rows, in the same form as AffirmationDaoImpl.
 */
public final class VisionDaoImpl implements VisionDao {
  /**
   * The database that runs every statement here and opens and closes the transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVisionData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVisionData;

  /**
   * Shared statement for deleteAll. Each acquire must be paired with a release so the statement
   * can be used again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisionData = new EntityInsertionAdapter<VisionData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row with the same id. nullif binds NULL instead of an id of 0,
        // so an entity that was never saved is not written as row 0. Any other id replaces the row
        // that has it.
        return "INSERT OR REPLACE INTO `VisionData`(`id`,`newPosition`,`vision`,`category`,`description`,`date`,`status`,`imagePath`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VisionData value) {
        // Bind positions 1 to 9 follow the column list in the query above, so changing one means
        // changing both.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getNewPosition());
        // A null string is bound as NULL, because bindString does not accept null.
        if (value.getVision() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVision());
        }
        if (value.getCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCategory());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        if (value.getDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDate());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The status = 0 and status = 1 filters in the reads depend
        // on this.
        _tmp = value.isStatus() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (value.getImagePath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getImagePath());
        }
        final int _tmp_1;
        _tmp_1 = value.isChecked() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfVisionData = new EntityDeletionOrUpdateAdapter<VisionData>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; all other fields of the passed entity are ignored.
        return "DELETE FROM `VisionData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VisionData value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row.
        final String _query = "DELETE FROM VisionData";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VisionData visionData) {
    // The write runs in a transaction. If setTransactionSuccessful is not reached, for example
    // because the adapter throws, endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisionData.insert(visionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VisionData visionData) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVisionData.handle(visionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the try and released in finally after the transaction ends,
    // so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<VisionData> getAll() {
    return query("SELECT * FROM VisionData");
  }

  @Override
  public List<VisionData> getPendingGoals() {
    // Rows with status 0 are the pending goals, because the boolean is stored as 0 or 1.
    return query("SELECT * FROM VisionData WHERE status = 0");
  }

  @Override
  public List<VisionData> getCompletedGoals() {
    return query("SELECT * FROM VisionData WHERE status = 1");
  }

  @Override
  public int getAllGoalCount() {
    return count("SELECT COUNT(id) FROM VisionData");
  }

  @Override
  public int getPendingGoalCount() {
    return count("SELECT COUNT(id) FROM VisionData WHERE status = 0");
  }

  @Override
  public int getCompletedGoalCount() {
    return count("SELECT COUNT(id) FROM VisionData WHERE status = 1");
  }

  /** The rows of a SELECT * query, read as the generated DAOs read them. */
  private List<VisionData> query(final String _sql) {
    // The query has no bind arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // instead of giving wrongly mapped rows.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNewPosition = _cursor.getColumnIndexOrThrow("newPosition");
      final int _cursorIndexOfVision = _cursor.getColumnIndexOrThrow("vision");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("checked");
      // The list is sized from the row count. An empty result gives an empty list, not null.
      final List<VisionData> _result = new ArrayList<VisionData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisionData _item;
        _item = new VisionData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpNewPosition;
        _tmpNewPosition = _cursor.getInt(_cursorIndexOfNewPosition);
        _item.setNewPosition(_tmpNewPosition);
        final String _tmpVision;
        _tmpVision = _cursor.getString(_cursorIndexOfVision);
        _item.setVision(_tmpVision);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // Any non-zero stored value reads as true; the same holds for checked below.
        _tmpStatus = _tmp != 0;
        _item.setStatus(_tmpStatus);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp_1 != 0;
        _item.setChecked(_tmpChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  private int count(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // A COUNT without GROUP BY returns one row. The 0 fallback covers a cursor that has no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
