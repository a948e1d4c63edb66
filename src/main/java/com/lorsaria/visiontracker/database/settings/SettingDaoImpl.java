/*
 * Persists the app's settings in the SettingData table and lets each setting be changed or read on
 * its own. The constructor prepares one insert adapter and twelve reusable UPDATE statements. Each
 * update method borrows its statement, binds one value, runs it in a transaction and gives the
 * statement back. Every update, and every read except count, is limited to rows whose settingId is
 * 1. A Settings2 row inserted with another settingId is stored but never seen or changed by them.
 * Booleans are kept as 1 or 0 and paths as text or NULL.
 */
package com.lorsaria.visiontracker.database.settings;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SettingDaoImpl implements SettingDao {
  /**
   * Source of every transaction, statement and cursor in this class.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfSettings2;
  /**
   * Each SharedSQLiteStatement keeps its UPDATE compiled for reuse across calls. Every acquire in
   * this class is paired with a release in a finally block so the statement is handed back even on
   * failure.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableAutoPlay;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableDailyRemainder;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableBackgroundMusic;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableBackgroundVoice;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableReplay;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnablePlayBackgroundVoice;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableSleepTimer;
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableScreenControl;
  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoPlayInterval;
  private final SharedSQLiteStatement __preparedStmtOfUpdateSleepTimer;
  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderHour;
  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderMinute;

  public SettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes every column of a Settings2 in one statement; OR REPLACE makes a row conflicting on a
    // unique key be replaced instead of failing.
    this.__insertionAdapterOfSettings2 = new EntityInsertionAdapter<Settings2>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `SettingData`(`id`,`settingId`,`enableDailyRemainder`,`enableBackgroundMusic`,`enableBackgroundVoice`,`enableAutoPlay`,`enableScreenControl`,`enablePlayBackgroundVoice`,`enableReplay`,`enableSleepTimer`,`localBackupPath`,`backGroundMusicPath`,`backGroundVoicePath`,`reminderHour`,`reminderMinute`,`autoPlayInterval`,`sleepTimer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings2 value) {
        // An id of 0 becomes NULL via nullif, so a fresh row id is assigned rather than replacing
        // an existing row.
        stmt.bindLong(1, value.getId());
        // Only a settingId of 1 makes the row visible to the updates and getSettings.
        stmt.bindLong(2, value.getSettingId());
        // Each flag becomes 1 or 0 here, and getSettings turns any nonzero stored value back into
        // true.
        final int _tmp;
        _tmp = value.isEnableDailyRemainder() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEnableBackgroundMusic() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnableBackgroundVoice() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEnableAutoPlay() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isEnableScreenControl() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isEnablePlayBackgroundVoice() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isEnableReplay() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isEnableSleepTimer() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        // A null string is stored as SQL NULL.
        if (value.getLocalBackupPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalBackupPath());
        }
        if (value.getBackGroundMusicPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackGroundMusicPath());
        }
        if (value.getBackGroundVoicePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackGroundVoicePath());
        }
        // Ints are widened to long for binding with no range check, so an hour of 25 or a negative
        // timer is stored as given.
        stmt.bindLong(14, value.getReminderHour());
        stmt.bindLong(15, value.getReminderMinute());
        // These are the values getAutoPlayInterval and getSleepTimer later return for the
        // settingId 1 row.
        stmt.bindLong(16, value.getAutoPlayInterval());
        stmt.bindLong(17, value.getSleepTimer());
      }
    };
    // Every UPDATE below fixes settingId at 1 in its WHERE clause and leaves a single placeholder
    // for the new value. If several rows share settingId 1, all of them change.
    this.__preparedStmtOfUpdateEnableAutoPlay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableAutoPlay = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnableDailyRemainder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableDailyRemainder = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnableBackgroundMusic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableBackgroundMusic = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnableBackgroundVoice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableBackgroundVoice = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnableReplay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableReplay = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnablePlayBackgroundVoice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enablePlayBackgroundVoice = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnableSleepTimer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableSleepTimer = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateEnableScreenControl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET enableScreenControl = ? WHERE settingId =1";
      }
    };
    // The numeric updates from here on bind their int argument directly instead of converting a
    // flag.
    this.__preparedStmtOfUpdateAutoPlayInterval = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET autoPlayInterval = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateSleepTimer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET sleepTimer = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateReminderHour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET reminderHour = ? WHERE settingId =1";
      }
    };
    this.__preparedStmtOfUpdateReminderMinute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE settingdata SET reminderMinute = ? WHERE settingId =1";
      }
    };
  }

  @Override
  public void insert(final Settings2 settings) {
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettings2.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEnableAutoPlay(final boolean enable) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // a failed update still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableAutoPlay.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The flag is stored as 1 or 0, matching how insert writes booleans and how getSettings reads
      // them.
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // The affected-row count is not checked: with no settingId 1 row the update changes nothing
      // and the method returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableAutoPlay.release(_stmt);
    }
  }

  @Override
  public void updateEnableDailyRemainder(final boolean enable) {
    // Writes enableDailyRemainder on the settingId 1 row with the same acquire, bind, execute,
    // release order as updateEnableAutoPlay.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableDailyRemainder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableDailyRemainder.release(_stmt);
    }
  }

  @Override
  public void updateEnableBackgroundMusic(final boolean enable) {
    // Same sequence for enableBackgroundMusic; the boolean is stored as 1 or 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableBackgroundMusic.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableBackgroundMusic.release(_stmt);
    }
  }

  @Override
  public void updateEnableBackgroundVoice(final boolean enable) {
    // Same sequence for enableBackgroundVoice, a separate column from enablePlayBackgroundVoice.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableBackgroundVoice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableBackgroundVoice.release(_stmt);
    }
  }

  @Override
  public void updateEnableReplay(final boolean enable) {
    // Same sequence for enableReplay.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableReplay.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableReplay.release(_stmt);
    }
  }

  @Override
  public void updateEnablePlayBackgroundVoice(final boolean enable) {
    // Same sequence for enablePlayBackgroundVoice, which getSettings reads into
    // setEnablePlayBackgroundVoice.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnablePlayBackgroundVoice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnablePlayBackgroundVoice.release(_stmt);
    }
  }

  @Override
  public void updateEnableSleepTimer(final boolean enable) {
    // Changes only the enableSleepTimer flag; the timer length lives in sleepTimer and is set by
    // updateSleepTimer.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableSleepTimer.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableSleepTimer.release(_stmt);
    }
  }

  @Override
  public void updateEnableScreenControl(final boolean enable) {
    // Same sequence for enableScreenControl.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableScreenControl.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableScreenControl.release(_stmt);
    }
  }

  @Override
  public void updateAutoPlayInterval(final int autoPlayInterval) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoPlayInterval.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: updateAutoPlayInterval(5) stores 5, after which getAutoPlayInterval returns 5 as
      // long as a settingId 1 row exists.
      _stmt.bindLong(_argIndex, autoPlayInterval);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutoPlayInterval.release(_stmt);
    }
  }

  @Override
  public void updateSleepTimer(final int timer) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSleepTimer.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: updateSleepTimer(30) then getSleepTimer returns 30; with no settingId 1 row the
      // update is a no-op and getSleepTimer returns 0.
      _stmt.bindLong(_argIndex, timer);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSleepTimer.release(_stmt);
    }
  }

  @Override
  public void updateReminderHour(final int hour) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderHour.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The hour is stored exactly as passed; nothing here limits it to a clock range.
      _stmt.bindLong(_argIndex, hour);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReminderHour.release(_stmt);
    }
  }

  @Override
  public void updateReminderMinute(final int minute) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderMinute.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Likewise the minute is stored unchecked; reminderHour and reminderMinute are updated by
      // separate transactions.
      _stmt.bindLong(_argIndex, minute);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReminderMinute.release(_stmt);
    }
  }

  @Override
  public Settings2 getSettings() {
    // The lowercase settingdata matches the SettingData table because SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT * FROM settingdata where settingId=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved by column name once, so the SELECT * order does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSettingId = _cursor.getColumnIndexOrThrow("settingId");
      final int _cursorIndexOfEnableDailyRemainder = _cursor.getColumnIndexOrThrow("enableDailyRemainder");
      final int _cursorIndexOfEnableBackgroundMusic = _cursor.getColumnIndexOrThrow("enableBackgroundMusic");
      final int _cursorIndexOfEnableBackgroundVoice = _cursor.getColumnIndexOrThrow("enableBackgroundVoice");
      final int _cursorIndexOfEnableAutoPlay = _cursor.getColumnIndexOrThrow("enableAutoPlay");
      final int _cursorIndexOfEnableScreenControl = _cursor.getColumnIndexOrThrow("enableScreenControl");
      final int _cursorIndexOfEnablePlayBackgroundVoice = _cursor.getColumnIndexOrThrow("enablePlayBackgroundVoice");
      final int _cursorIndexOfEnableReplay = _cursor.getColumnIndexOrThrow("enableReplay");
      final int _cursorIndexOfEnableSleepTimer = _cursor.getColumnIndexOrThrow("enableSleepTimer");
      final int _cursorIndexOfLocalBackupPath = _cursor.getColumnIndexOrThrow("localBackupPath");
      final int _cursorIndexOfBackGroundMusicPath = _cursor.getColumnIndexOrThrow("backGroundMusicPath");
      final int _cursorIndexOfBackGroundVoicePath = _cursor.getColumnIndexOrThrow("backGroundVoicePath");
      final int _cursorIndexOfReminderHour = _cursor.getColumnIndexOrThrow("reminderHour");
      final int _cursorIndexOfReminderMinute = _cursor.getColumnIndexOrThrow("reminderMinute");
      final int _cursorIndexOfAutoPlayInterval = _cursor.getColumnIndexOrThrow("autoPlayInterval");
      final int _cursorIndexOfSleepTimer = _cursor.getColumnIndexOrThrow("sleepTimer");
      final Settings2 _result;
      // Only the first row with settingId 1 is read; when none exists the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Settings2();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSettingId(_cursor.getInt(_cursorIndexOfSettingId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableDailyRemainder);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by insert and the
        // flag updates.
        _result.setEnableDailyRemainder(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnableBackgroundMusic);
        _result.setEnableBackgroundMusic(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableBackgroundVoice);
        _result.setEnableBackgroundVoice(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableAutoPlay);
        _result.setEnableAutoPlay(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnableScreenControl);
        _result.setEnableScreenControl(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEnablePlayBackgroundVoice);
        _result.setEnablePlayBackgroundVoice(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnableReplay);
        _result.setEnableReplay(_tmp_6 != 0);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnableSleepTimer);
        _result.setEnableSleepTimer(_tmp_7 != 0);
        // Path columns holding SQL NULL come back as null strings.
        _result.setLocalBackupPath(_cursor.getString(_cursorIndexOfLocalBackupPath));
        _result.setBackGroundMusicPath(_cursor.getString(_cursorIndexOfBackGroundMusicPath));
        _result.setBackGroundVoicePath(_cursor.getString(_cursorIndexOfBackGroundVoicePath));
        _result.setReminderHour(_cursor.getInt(_cursorIndexOfReminderHour));
        _result.setReminderMinute(_cursor.getInt(_cursorIndexOfReminderMinute));
        _result.setAutoPlayInterval(_cursor.getInt(_cursorIndexOfAutoPlayInterval));
        _result.setSleepTimer(_cursor.getInt(_cursorIndexOfSleepTimer));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) counts every row with a non-null id across the whole table, whatever its
    // settingId. A count of 1 therefore does not guarantee that getSettings finds a row.
    final String _sql = "SELECT COUNT(id) FROM settingdata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always returns exactly one row, so the 0 branch is only a guard.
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
  public int getAutoPlayInterval() {
    // Reads a single column of the settingId 1 row instead of loading the whole settings object.
    final String _sql = "SELECT autoPlayInterval from settingdata WHERE settingId =1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // With no settingId 1 row this returns 0, which cannot be told apart from a stored interval
      // of 0.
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
  public int getSleepTimer() {
    // Reads only sleepTimer; the enableSleepTimer flag is available through getSettings.
    final String _sql = "SELECT sleepTimer from settingdata WHERE settingId =1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // No matching row yields 0, the same value as a stored timer of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cleanup mirrors the other single-value reads so the cursor and query are freed on every
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
