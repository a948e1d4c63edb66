package com.lorsaria.visiontracker.database.settings;

import android.database.Cursor;

import androidx.j.c;
import androidx.j.f;
import androidx.j.i;
import androidx.j.j;

/**
 * The accessor names of Settings2 do not match the columns: each binding and read maps getters to
 * columns by position, so the pairing in insert and getSetting must be kept in step.
 */
public final class SettingDaoImpl implements SettingDao {
  private final f __db;
  private final c __insertionAdapterOfSettings2;
  private final j __updateAdapterOfSettings2;
  private final j __updateAdapterOfSettings2_1;
  private final j __updateAdapterOfSettings2_2;
  private final j __updateAdapterOfSettings2_3;
  private final j __updateAdapterOfSettings2_4;
  private final j __updateAdapterOfSettings2_5;
  private final j __updateAdapterOfSettings2_6;
  private final j __updateAdapterOfSettings2_7;
  private final j __updateAdapterOfSettings2_8;
  private final j __updateAdapterOfSettings2_9;
  private final j __updateAdapterOfSettings2_10;
  private final j __updateAdapterOfSettings2_11;

  public SettingDaoImpl(f __db) {
    this.__db = __db;
    // Binding order must follow the column list: position 1 is id, 2 is settingId, 17 is
    // sleepTimer.
    this.__insertionAdapterOfSettings2 = new c<Settings2>(__db) {
      @Override
      public String a() {
        // An id of 0 is bound as NULL so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `SettingData`(`id`,`settingId`,`enableDailyRemainder`,`enableBackgroundMusic`,`enableBackgroundVoice`,`enableAutoPlay`,`enableScreenControl`,`enablePlayBackgroundVoice`,`enableReplay`,`enableSleepTimer`,`localBackupPath`,`backGroundMusicPath`,`backGroundVoicePath`,`reminderHour`,`reminderMinute`,`autoPlayInterval`,`sleepTimer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(androidx.k.a.f stmt, Settings2 value) {
        // getFontSize fills id; 0 becomes NULL via nullif, so a fresh row id is assigned rather
        // than replacing an existing row.
        stmt.a(1, value.getFontSize());
        // getVolume fills settingId; only a value of 1 makes the row visible to the updates and
        // getSetting.
        stmt.a(2, value.getVolume());
        // Booleans go in as 1 or 0, in the order enableDailyRemainder, enableBackgroundMusic,
        // enableBackgroundVoice, enableAutoPlay, enableScreenControl, enablePlayBackgroundVoice,
        // enableReplay, enableSleepTimer.
        final int _tmp;
        _tmp = value.isSound() ? 1 : 0;
        stmt.a(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotify() ? 1 : 0;
        stmt.a(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAutoPlay() ? 1 : 0;
        stmt.a(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDarkMode() ? 1 : 0;
        stmt.a(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isReminder() ? 1 : 0;
        stmt.a(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isShowHints() ? 1 : 0;
        stmt.a(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isRepeat() ? 1 : 0;
        stmt.a(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isEnabled() ? 1 : 0;
        stmt.a(10, _tmp_7);
        // The three strings fill localBackupPath, backGroundMusicPath and backGroundVoicePath; a
        // null string is stored as SQL NULL.
        if (value.getUserName() == null) {
          stmt.a(11);
        } else {
          stmt.a(11, value.getUserName());
        }
        if (value.getEmail() == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.a(13);
        } else {
          stmt.a(13, value.getPhone());
        }
        // Delay, interval, position and count fill reminderHour, reminderMinute, autoPlayInterval
        // and sleepTimer, in that order.
        stmt.a(14, value.getDelay());
        stmt.a(15, value.getInterval());
        stmt.a(16, value.getPosition());
        stmt.a(17, value.getCount());
      }
    };
    // Each update statement writes one column of the row with settingId 1; if that row is absent
    // the update changes nothing and raises no error.
    this.__updateAdapterOfSettings2 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableAutoPlay = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_1 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableDailyRemainder = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_2 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableBackgroundMusic = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_3 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableBackgroundVoice = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_4 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableReplay = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_5 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enablePlayBackgroundVoice = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_6 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableSleepTimer = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_7 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET enableScreenControl = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_8 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET autoPlayInterval = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_9 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET sleepTimer = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_10 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET reminderHour = ? WHERE settingId =1";
      }
    };
    this.__updateAdapterOfSettings2_11 = new j(__db) {
      @Override
      public String a() {
        return "UPDATE settingdata SET reminderMinute = ? WHERE settingId =1";
      }
    };
  }

  @Override
  public void insert(final Settings2 settings) {
    __db.f();
    try {
      __insertionAdapterOfSettings2.a(settings);
      __db.i();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateEnableAutoPlay(final boolean enable) {
    // The statement is acquired before the transaction and handed back in the finally block, so it
    // is returned even when execution fails.
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2.c();
    __db.f();
    try {
      // Each update statement has a single placeholder, so the index is always 1.
      int _argIndex = 1;
      final int _tmp;
      // The flag is stored as 1 or 0, matching how insert writes booleans and how getSetting reads
      // them.
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      // Marking success after execution lets a failed update end the transaction without
      // committing.
      __db.i();
    } finally {
      __db.g();
      // Releasing after ending the transaction returns the statement to the adapter for reuse by
      // later calls.
      __updateAdapterOfSettings2.a(_stmt);
    }
  }

  @Override
  public void updateEnableDailyRemainder(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_1.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_1.a(_stmt);
    }
  }

  @Override
  public void updateEnableBackgroundMusic(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_2.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_2.a(_stmt);
    }
  }

  @Override
  public void updateEnableBackgroundVoice(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_3.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_3.a(_stmt);
    }
  }

  @Override
  public void updateEnableReplay(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_4.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_4.a(_stmt);
    }
  }

  @Override
  public void updateEnablePlayBackgroundVoice(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_5.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_5.a(_stmt);
    }
  }

  @Override
  public void updateEnableSleepTimer(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_6.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_6.a(_stmt);
    }
  }

  @Override
  public void updateEnableScreenControl(final boolean enable) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_7.c();
    __db.f();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = enable ? 1 : 0;
      _stmt.a(_argIndex, _tmp);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_7.a(_stmt);
    }
  }

  @Override
  public void updateAutoPlayInterval(final int autoPlay) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_8.c();
    __db.f();
    try {
      int _argIndex = 1;
      // The int is stored as given; no range is checked here.
      _stmt.a(_argIndex, autoPlay);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_8.a(_stmt);
    }
  }

  @Override
  public void updateSleepTimer(final int timer) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_9.c();
    __db.f();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, timer);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_9.a(_stmt);
    }
  }

  @Override
  public void updateReminderHour(final int hour) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_10.c();
    __db.f();
    try {
      int _argIndex = 1;
      // No check limits hour to 0 through 23; the value is written as passed.
      _stmt.a(_argIndex, hour);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_10.a(_stmt);
    }
  }

  @Override
  public void updateReminderMinute(final int minute) {
    final androidx.k.a.f _stmt = __updateAdapterOfSettings2_11.c();
    __db.f();
    try {
      int _argIndex = 1;
      // No check limits minute to 0 through 59; the value is written as passed.
      _stmt.a(_argIndex, minute);
      _stmt.a();
      __db.i();
    } finally {
      __db.g();
      __updateAdapterOfSettings2_11.a(_stmt);
    }
  }

  @Override
  public Settings2 getSetting() {
    // Reads only the row with settingId 1; any other rows are ignored.
    final String _sql = "SELECT * FROM settingdata where settingId=1";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("settingId");
      final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("enableDailyRemainder");
      final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("enableBackgroundMusic");
      final int _cursorIndexOfAutoPlay = _cursor.getColumnIndexOrThrow("enableBackgroundVoice");
      final int _cursorIndexOfDarkMode = _cursor.getColumnIndexOrThrow("enableAutoPlay");
      final int _cursorIndexOfReminder = _cursor.getColumnIndexOrThrow("enableScreenControl");
      final int _cursorIndexOfShowHints = _cursor.getColumnIndexOrThrow("enablePlayBackgroundVoice");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("enableReplay");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enableSleepTimer");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("localBackupPath");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("backGroundMusicPath");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("backGroundVoicePath");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("reminderHour");
      final int _cursorIndexOfInterval = _cursor.getColumnIndexOrThrow("reminderMinute");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("autoPlayInterval");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("sleepTimer");
      final Settings2 _result;
      if(_cursor.moveToFirst()) {
        _result = new Settings2();
        // Each column is read back into the setter paired with it in insert, so a saved object
        // round-trips field for field.
        _result.setFontSize(_cursor.getInt(_cursorIndexOfId));
        _result.setVolume(_cursor.getInt(_cursorIndexOfVolume));
        final int _tmp;
        // Any nonzero column value reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfSound);
        _result.setSound(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _result.setNotify(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _result.setAutoPlay(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDarkMode);
        _result.setDarkMode(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfReminder);
        _result.setReminder(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowHints);
        _result.setShowHints(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRepeat);
        _result.setRepeat(_tmp_6 != 0);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnabled);
        _result.setEnabled(_tmp_7 != 0);
        // NULL text columns come back as null strings.
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setDelay(_cursor.getInt(_cursorIndexOfDelay));
        _result.setInterval(_cursor.getInt(_cursorIndexOfInterval));
        _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
      } else {
        // With no matching row the result is null rather than a default object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public int getCount() {
    // COUNT always returns exactly one row, so this gives 0 for an empty table.
    final String _sql = "SELECT COUNT(id) FROM settingdata";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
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
      _statement.a();
    }
  }

  @Override
  public int getAutoPlayInterval() {
    // Returns 0 when the row with settingId 1 is missing, which callers cannot tell apart from a
    // stored 0.
    final String _sql = "SELECT autoPlayInterval from settingdata WHERE settingId =1";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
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
      _statement.a();
    }
  }

  @Override
  public int getSleepTimer() {
    // Returns 0 both for a stored 0 and for a missing settings row.
    final String _sql = "SELECT sleepTimer from settingdata WHERE settingId =1";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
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
      _statement.a();
    }
  }
}
