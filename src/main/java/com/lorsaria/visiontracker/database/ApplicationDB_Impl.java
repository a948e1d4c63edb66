package com.lorsaria.visiontracker.database;

import androidx.j.h;

import com.lorsaria.visiontracker.database.affirmation.AffirmationDao;
import com.lorsaria.visiontracker.database.affirmation.AffirmationDaoImpl;
import com.lorsaria.visiontracker.database.category.FolderDao;
import com.lorsaria.visiontracker.database.category.FolderDaoImpl;
import com.lorsaria.visiontracker.database.journal.JournalDao;
import com.lorsaria.visiontracker.database.journal.JournalDaoImpl;
import com.lorsaria.visiontracker.database.purpose.LifePurposeDao;
import com.lorsaria.visiontracker.database.purpose.LifePurposeDaoImpl;
import com.lorsaria.visiontracker.database.settings.SettingDao;
import com.lorsaria.visiontracker.database.settings.SettingDaoImpl;
import com.lorsaria.visiontracker.database.sound.SoundDao;
import com.lorsaria.visiontracker.database.sound.SoundDaoImpl;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.database.entities.VisionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Generated database holding the schema for seven tables and one lazily created DAO per table.
 * Each field is paired with the table whose DAO it holds, whatever its own name says.
 */
public final class ApplicationDB_Impl extends ApplicationDB {
  /**
   * Volatile so that the unlocked first read in each getter sees a DAO fully built by another
   * thread.
   */
  private volatile VisionDao favoriteDao;

  private volatile LifePurposeDao historyDao;

  private volatile JournalDao reminderDao;

  private volatile AffirmationDao settingsDao;

  private volatile FolderDao noteDao;

  private volatile SettingDao tagDao;

  private volatile SoundDao progressDao;

  @Override
  protected androidx.k.a.c b(androidx.j.a_2 configuration) {
    // The 1 passed here is the schema version this callback describes. The first string argument
    // below must equal the hash written into room_master_table by b, or the stored and expected
    // identities will differ.
    final h _openCallback = new h(configuration, new h.a_2(1) {
      @Override
      public void b(androidx.k.a.b _db) {
        // Creates every table with IF NOT EXISTS, so running this against a file that already has
        // some of these tables does not fail. Column names, types and NOT NULL flags must stay
        // identical to the column maps built in e, or the check there throws.
        _db.c("CREATE TABLE IF NOT EXISTS `VisionData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `newPosition` INTEGER NOT NULL, `vision` TEXT, `category` TEXT, `description` TEXT, `date` TEXT, `status` INTEGER NOT NULL, `imagePath` TEXT, `checked` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `LifePurposeData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myPurpose` TEXT, `myVision` TEXT, `myGoals` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `JournalData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journalId` INTEGER NOT NULL, `title` TEXT, `note` TEXT, `lastModified` TEXT, `checkedData` TEXT, `completed` INTEGER NOT NULL, `isPlain` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `Checked` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `AffirmationData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `backgroundImagePath` TEXT, `voicePath` TEXT, `color` TEXT, `affirmationText` TEXT, `DefaultImage` INTEGER NOT NULL, `show` INTEGER NOT NULL, `newPosition` INTEGER NOT NULL, `isInsertedByUser` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `FolderData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `folderName` TEXT, `color` TEXT, `imagePath` TEXT, `noOfSelectedQuotes` INTEGER NOT NULL, `noOftotalQuotes` INTEGER NOT NULL, `InsertedByUser` INTEGER)");
        _db.c("CREATE TABLE IF NOT EXISTS `SettingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `settingId` INTEGER NOT NULL, `enableDailyRemainder` INTEGER NOT NULL, `enableBackgroundMusic` INTEGER NOT NULL, `enableBackgroundVoice` INTEGER NOT NULL, `enableAutoPlay` INTEGER NOT NULL, `enableScreenControl` INTEGER NOT NULL, `enablePlayBackgroundVoice` INTEGER NOT NULL, `enableReplay` INTEGER NOT NULL, `enableSleepTimer` INTEGER NOT NULL, `localBackupPath` TEXT, `backGroundMusicPath` TEXT, `backGroundVoicePath` TEXT, `reminderHour` INTEGER NOT NULL, `reminderMinute` INTEGER NOT NULL, `autoPlayInterval` INTEGER NOT NULL, `sleepTimer` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `SoundData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isSelected` INTEGER NOT NULL)");
        // This bookkeeping table has no backticks and is not dropped in a. It keeps one row, id
        // 42, that stores the schema identity string.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, however often this runs. The
        // quoted value must match the first hash argument passed to h.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ab72bc81ffe2e206350c3f31840df959\")");
      }

      @Override
      public void a(androidx.k.a.b _db) {
        // Drops only the seven data tables, and all rows in them are lost. Any table added to b
        // must also be dropped here, or a rebuild keeps a stale copy of it.
        _db.c("DROP TABLE IF EXISTS `VisionData`");
        _db.c("DROP TABLE IF EXISTS `LifePurposeData`");
        _db.c("DROP TABLE IF EXISTS `JournalData`");
        _db.c("DROP TABLE IF EXISTS `AffirmationData`");
        _db.c("DROP TABLE IF EXISTS `FolderData`");
        _db.c("DROP TABLE IF EXISTS `SettingData`");
        _db.c("DROP TABLE IF EXISTS `SoundData`");
      }

      @Override
      protected void d(androidx.k.a.b _db) {
        // c_3 may be null when no listeners were registered, so it is checked before the loop.
        if (ApplicationDB_Impl.this.c_3 != null) {
          final int _size = ApplicationDB_Impl.this.c_3.size();
          for (int _i = 0; _i < _size; _i++) {
            ApplicationDB_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.k.a.b _db) {
        // Stores the handle before calling a(_db) and the listeners, so anything they trigger
        // through this instance already sees the open database.
        ApplicationDB_Impl.this.a = _db;
        ApplicationDB_Impl.this.a(_db);
        if (ApplicationDB_Impl.this.c_3 != null) {
          final int _size = ApplicationDB_Impl.this.c_3.size();
          for (int _i = 0; _i < _size; _i++) {
            ApplicationDB_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(androidx.k.a.b _db) {
        // Checks each table against the columns it is expected to have. The boolean is NOT NULL,
        // and the last number is the primary-key position: 1 marks id, 0 marks other columns. The
        // map capacity equals the column count; VisionData has 9.
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsVisionData = new HashMap<String, androidx.j.b.a_2.a_3>(9);
        _columnsVisionData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsVisionData.put("newPosition", new androidx.j.b.a_2.a_3("newPosition", "INTEGER", true, 0));
        _columnsVisionData.put("vision", new androidx.j.b.a_2.a_3("vision", "TEXT", false, 0));
        _columnsVisionData.put("category", new androidx.j.b.a_2.a_3("category", "TEXT", false, 0));
        _columnsVisionData.put("description", new androidx.j.b.a_2.a_3("description", "TEXT", false, 0));
        _columnsVisionData.put("date", new androidx.j.b.a_2.a_3("date", "TEXT", false, 0));
        _columnsVisionData.put("status", new androidx.j.b.a_2.a_3("status", "INTEGER", true, 0));
        _columnsVisionData.put("imagePath", new androidx.j.b.a_2.a_3("imagePath", "TEXT", false, 0));
        _columnsVisionData.put("checked", new androidx.j.b.a_2.a_3("checked", "INTEGER", true, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysVisionData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesVisionData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoVisionData = new androidx.j.b.a_2("VisionData", _columnsVisionData, _foreignKeysVisionData, _indicesVisionData);
        final androidx.j.b.a_2 _existingVisionData = androidx.j.b.a_2.a(_db, "VisionData");
        // Any difference in a column's name, type, nullability or key position, or in foreign keys
        // or indices, throws here. This stops the app from running against a table that b or a
        // migration left in a different shape.
        if (! _infoVisionData.equals(_existingVisionData)) {
          // The class path in this message is text only and is not checked against real packages.
          throw new IllegalStateException("Migration didn't properly handle VisionData(com.lorsaria.visiontracker.database.visiondata.VisionData).\n"
                  + " Expected:\n" + _infoVisionData + "\n"
                  + " Found:\n" + _existingVisionData);
        }
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsLifePurposeData = new HashMap<String, androidx.j.b.a_2.a_3>(4);
        _columnsLifePurposeData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsLifePurposeData.put("myPurpose", new androidx.j.b.a_2.a_3("myPurpose", "TEXT", false, 0));
        _columnsLifePurposeData.put("myVision", new androidx.j.b.a_2.a_3("myVision", "TEXT", false, 0));
        _columnsLifePurposeData.put("myGoals", new androidx.j.b.a_2.a_3("myGoals", "TEXT", false, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysLifePurposeData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesLifePurposeData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoLifePurposeData = new androidx.j.b.a_2("LifePurposeData", _columnsLifePurposeData, _foreignKeysLifePurposeData, _indicesLifePurposeData);
        final androidx.j.b.a_2 _existingLifePurposeData = androidx.j.b.a_2.a(_db, "LifePurposeData");
        if (! _infoLifePurposeData.equals(_existingLifePurposeData)) {
          throw new IllegalStateException("Migration didn't properly handle LifePurposeData(com.lorsaria.visiontracker.database.lifepurpose.LifePurposeData).\n"
                  + " Expected:\n" + _infoLifePurposeData + "\n"
                  + " Found:\n" + _existingLifePurposeData);
        }
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsJournalData = new HashMap<String, androidx.j.b.a_2.a_3>(10);
        _columnsJournalData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsJournalData.put("journalId", new androidx.j.b.a_2.a_3("journalId", "INTEGER", true, 0));
        _columnsJournalData.put("title", new androidx.j.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsJournalData.put("note", new androidx.j.b.a_2.a_3("note", "TEXT", false, 0));
        _columnsJournalData.put("lastModified", new androidx.j.b.a_2.a_3("lastModified", "TEXT", false, 0));
        _columnsJournalData.put("checkedData", new androidx.j.b.a_2.a_3("checkedData", "TEXT", false, 0));
        _columnsJournalData.put("completed", new androidx.j.b.a_2.a_3("completed", "INTEGER", true, 0));
        _columnsJournalData.put("isPlain", new androidx.j.b.a_2.a_3("isPlain", "INTEGER", true, 0));
        _columnsJournalData.put("isCheck", new androidx.j.b.a_2.a_3("isCheck", "INTEGER", true, 0));
        // "Checked" differs from "isCheck" and "checkedData" only in name; all three are separate
        // columns and each must stay in both b and this map.
        _columnsJournalData.put("Checked", new androidx.j.b.a_2.a_3("Checked", "INTEGER", true, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysJournalData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesJournalData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoJournalData = new androidx.j.b.a_2("JournalData", _columnsJournalData, _foreignKeysJournalData, _indicesJournalData);
        final androidx.j.b.a_2 _existingJournalData = androidx.j.b.a_2.a(_db, "JournalData");
        if (! _infoJournalData.equals(_existingJournalData)) {
          throw new IllegalStateException("Migration didn't properly handle JournalData(com.lorsaria.visiontracker.database.journal.JournalData).\n"
                  + " Expected:\n" + _infoJournalData + "\n"
                  + " Found:\n" + _existingJournalData);
        }
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsAffirmationData = new HashMap<String, androidx.j.b.a_2.a_3>(11);
        _columnsAffirmationData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsAffirmationData.put("categoryId", new androidx.j.b.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsAffirmationData.put("categoryName", new androidx.j.b.a_2.a_3("categoryName", "TEXT", false, 0));
        _columnsAffirmationData.put("backgroundImagePath", new androidx.j.b.a_2.a_3("backgroundImagePath", "TEXT", false, 0));
        _columnsAffirmationData.put("voicePath", new androidx.j.b.a_2.a_3("voicePath", "TEXT", false, 0));
        _columnsAffirmationData.put("color", new androidx.j.b.a_2.a_3("color", "TEXT", false, 0));
        _columnsAffirmationData.put("affirmationText", new androidx.j.b.a_2.a_3("affirmationText", "TEXT", false, 0));
        _columnsAffirmationData.put("DefaultImage", new androidx.j.b.a_2.a_3("DefaultImage", "INTEGER", true, 0));
        _columnsAffirmationData.put("show", new androidx.j.b.a_2.a_3("show", "INTEGER", true, 0));
        _columnsAffirmationData.put("newPosition", new androidx.j.b.a_2.a_3("newPosition", "INTEGER", true, 0));
        _columnsAffirmationData.put("isInsertedByUser", new androidx.j.b.a_2.a_3("isInsertedByUser", "INTEGER", true, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysAffirmationData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesAffirmationData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoAffirmationData = new androidx.j.b.a_2("AffirmationData", _columnsAffirmationData, _foreignKeysAffirmationData, _indicesAffirmationData);
        final androidx.j.b.a_2 _existingAffirmationData = androidx.j.b.a_2.a(_db, "AffirmationData");
        if (! _infoAffirmationData.equals(_existingAffirmationData)) {
          throw new IllegalStateException("Migration didn't properly handle AffirmationData(com.lorsaria.visiontracker.database.affirmation.AffirmationData).\n"
                  + " Expected:\n" + _infoAffirmationData + "\n"
                  + " Found:\n" + _existingAffirmationData);
        }
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsFolderData = new HashMap<String, androidx.j.b.a_2.a_3>(8);
        _columnsFolderData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsFolderData.put("categoryId", new androidx.j.b.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsFolderData.put("folderName", new androidx.j.b.a_2.a_3("folderName", "TEXT", false, 0));
        _columnsFolderData.put("color", new androidx.j.b.a_2.a_3("color", "TEXT", false, 0));
        _columnsFolderData.put("imagePath", new androidx.j.b.a_2.a_3("imagePath", "TEXT", false, 0));
        _columnsFolderData.put("noOfSelectedQuotes", new androidx.j.b.a_2.a_3("noOfSelectedQuotes", "INTEGER", true, 0));
        _columnsFolderData.put("noOftotalQuotes", new androidx.j.b.a_2.a_3("noOftotalQuotes", "INTEGER", true, 0));
        // InsertedByUser is the one INTEGER column in these tables that allows NULL, matching the
        // plain INTEGER in its CREATE statement. Adding NOT NULL on only one side makes the check
        // throw.
        _columnsFolderData.put("InsertedByUser", new androidx.j.b.a_2.a_3("InsertedByUser", "INTEGER", false, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysFolderData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesFolderData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoFolderData = new androidx.j.b.a_2("FolderData", _columnsFolderData, _foreignKeysFolderData, _indicesFolderData);
        final androidx.j.b.a_2 _existingFolderData = androidx.j.b.a_2.a(_db, "FolderData");
        if (! _infoFolderData.equals(_existingFolderData)) {
          throw new IllegalStateException("Migration didn't properly handle FolderData(com.lorsaria.visiontracker.database.folderData.FolderData).\n"
                  + " Expected:\n" + _infoFolderData + "\n"
                  + " Found:\n" + _existingFolderData);
        }
        // 17 entries, one per column in the SettingData CREATE statement.
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsSettingData = new HashMap<String, androidx.j.b.a_2.a_3>(17);
        _columnsSettingData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsSettingData.put("settingId", new androidx.j.b.a_2.a_3("settingId", "INTEGER", true, 0));
        _columnsSettingData.put("enableDailyRemainder", new androidx.j.b.a_2.a_3("enableDailyRemainder", "INTEGER", true, 0));
        _columnsSettingData.put("enableBackgroundMusic", new androidx.j.b.a_2.a_3("enableBackgroundMusic", "INTEGER", true, 0));
        _columnsSettingData.put("enableBackgroundVoice", new androidx.j.b.a_2.a_3("enableBackgroundVoice", "INTEGER", true, 0));
        _columnsSettingData.put("enableAutoPlay", new androidx.j.b.a_2.a_3("enableAutoPlay", "INTEGER", true, 0));
        _columnsSettingData.put("enableScreenControl", new androidx.j.b.a_2.a_3("enableScreenControl", "INTEGER", true, 0));
        _columnsSettingData.put("enablePlayBackgroundVoice", new androidx.j.b.a_2.a_3("enablePlayBackgroundVoice", "INTEGER", true, 0));
        _columnsSettingData.put("enableReplay", new androidx.j.b.a_2.a_3("enableReplay", "INTEGER", true, 0));
        _columnsSettingData.put("enableSleepTimer", new androidx.j.b.a_2.a_3("enableSleepTimer", "INTEGER", true, 0));
        _columnsSettingData.put("localBackupPath", new androidx.j.b.a_2.a_3("localBackupPath", "TEXT", false, 0));
        _columnsSettingData.put("backGroundMusicPath", new androidx.j.b.a_2.a_3("backGroundMusicPath", "TEXT", false, 0));
        _columnsSettingData.put("backGroundVoicePath", new androidx.j.b.a_2.a_3("backGroundVoicePath", "TEXT", false, 0));
        _columnsSettingData.put("reminderHour", new androidx.j.b.a_2.a_3("reminderHour", "INTEGER", true, 0));
        _columnsSettingData.put("reminderMinute", new androidx.j.b.a_2.a_3("reminderMinute", "INTEGER", true, 0));
        _columnsSettingData.put("autoPlayInterval", new androidx.j.b.a_2.a_3("autoPlayInterval", "INTEGER", true, 0));
        _columnsSettingData.put("sleepTimer", new androidx.j.b.a_2.a_3("sleepTimer", "INTEGER", true, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysSettingData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesSettingData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoSettingData = new androidx.j.b.a_2("SettingData", _columnsSettingData, _foreignKeysSettingData, _indicesSettingData);
        final androidx.j.b.a_2 _existingSettingData = androidx.j.b.a_2.a(_db, "SettingData");
        if (! _infoSettingData.equals(_existingSettingData)) {
          throw new IllegalStateException("Migration didn't properly handle SettingData(com.lorsaria.visiontracker.database.setting.SettingData).\n"
                  + " Expected:\n" + _infoSettingData + "\n"
                  + " Found:\n" + _existingSettingData);
        }
        final HashMap<String, androidx.j.b.a_2.a_3> _columnsSoundData = new HashMap<String, androidx.j.b.a_2.a_3>(3);
        _columnsSoundData.put("id", new androidx.j.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsSoundData.put("name", new androidx.j.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsSoundData.put("isSelected", new androidx.j.b.a_2.a_3("isSelected", "INTEGER", true, 0));
        final HashSet<androidx.j.b.a_2.b> _foreignKeysSoundData = new HashSet<androidx.j.b.a_2.b>(0);
        final HashSet<androidx.j.b.a_2.d> _indicesSoundData = new HashSet<androidx.j.b.a_2.d>(0);
        final androidx.j.b.a_2 _infoSoundData = new androidx.j.b.a_2("SoundData", _columnsSoundData, _foreignKeysSoundData, _indicesSoundData);
        final androidx.j.b.a_2 _existingSoundData = androidx.j.b.a_2.a(_db, "SoundData");
        if (! _infoSoundData.equals(_existingSoundData)) {
          throw new IllegalStateException("Migration didn't properly handle SoundData(com.lorsaria.visiontracker.database.sound.SoundData).\n"
                  + " Expected:\n" + _infoSoundData + "\n"
                  + " Found:\n" + _existingSoundData);
        }
      }
    }, "ab72bc81ffe2e206350c3f31840df959", "5d8f1375e06a92a0634691e596357c9c");
    // Builds the open configuration from the name and context fields of configuration and this
    // callback, then hands it to the factory held in configuration.a.
    final androidx.k.a.c.b _sqliteConfig = androidx.k.a.c.b.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final androidx.k.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.j.d c() {
    // Lists the tables passed to androidx.j.d; it must name the same seven tables that b creates.
    return new androidx.j.d(this, "VisionData","LifePurposeData","JournalData","AffirmationData","FolderData","SettingData","SoundData");
  }

  @Override
  public VisionDao getFavoriteDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists. The second null
    // test inside the lock means two threads racing here still get one shared instance. The other
    // six getters follow the same pattern.
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new VisionDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public LifePurposeDao getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new LifePurposeDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public JournalDao getReminderDao() {
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new JournalDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }

  @Override
  public AffirmationDao getSettingsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new AffirmationDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }

  @Override
  public FolderDao getNoteDao() {
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new FolderDaoImpl(this);
        }
        return noteDao;
      }
    }
  }

  @Override
  public SettingDao getTagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new SettingDaoImpl(this);
        }
        return tagDao;
      }
    }
  }

  @Override
  public SoundDao getProgressDao() {
    if (progressDao != null) {
      return progressDao;
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = new SoundDaoImpl(this);
        }
        return progressDao;
      }
    }
  }
}
