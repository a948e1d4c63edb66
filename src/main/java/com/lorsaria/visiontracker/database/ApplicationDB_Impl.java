/*
 * Declares the schema of seven app tables and the open-helper hooks that create, drop, open and
 * check them, and hands out one lazily built DAO per table. createOpenHelper wraps these hooks in
 * a RoomOpenHelper together with the schema version and two identity hashes, then passes the
 * result to the factory held in the configuration. When the database opens, onOpen stores the
 * handle and starts the invalidation tracker before any listener runs. The DAO getters share one
 * double-checked lock on this instance. clearAllTables empties all seven tables in a single
 * transaction, then checkpoints the log and compacts the file.
 */
package com.lorsaria.visiontracker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
 */
public final class ApplicationDB_Impl extends ApplicationDB {
  /**
   * Each DAO field starts null and is set once by its getter. volatile lets the unlocked first
   * read in that getter see an instance that another thread created.
   */
  private volatile VisionDao visionDao;

  private volatile LifePurposeDao lifePurposeDao;

  private volatile JournalDao journalDao;

  private volatile AffirmationDao affirmationDao;

  private volatile FolderDao folderDao;

  private volatile SettingDao settingDao;

  private volatile SoundDao soundDao;

  /**
   * The anonymous delegate below carries the create, drop, open and validate steps. The two
   * strings after it are identity hashes that are compared against the row kept in
   * room_master_table.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed here is the schema version this callback describes. The first string argument
    // below must equal the hash written into room_master_table by createAllTables, or the stored and expected
    // identities will differ.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates every table with IF NOT EXISTS, so running this against a file that already has
        // some of these tables does not fail. Column names, types and NOT NULL flags must stay
        // identical to the column maps built in validateMigration, or the check there throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VisionData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `newPosition` INTEGER NOT NULL, `vision` TEXT, `category` TEXT, `description` TEXT, `date` TEXT, `status` INTEGER NOT NULL, `imagePath` TEXT, `checked` INTEGER NOT NULL)");
        // LifePurposeData has only the key and three nullable TEXT columns, so a row can hold null
        // in all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LifePurposeData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myPurpose` TEXT, `myVision` TEXT, `myGoals` TEXT)");
        // None of these NOT NULL columns has a DEFAULT clause, so every insert into JournalData
        // must supply a value for each of its five non-key flags and counters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JournalData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journalId` INTEGER NOT NULL, `title` TEXT, `note` TEXT, `lastModified` TEXT, `checkedData` TEXT, `completed` INTEGER NOT NULL, `isPlain` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `Checked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AffirmationData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `backgroundImagePath` TEXT, `voicePath` TEXT, `color` TEXT, `affirmationText` TEXT, `DefaultImage` INTEGER NOT NULL, `show` INTEGER NOT NULL, `newPosition` INTEGER NOT NULL, `isInsertedByUser` INTEGER NOT NULL)");
        // InsertedByUser is the only non-key INTEGER column in these seven tables declared without
        // NOT NULL, so it can hold null. validateMigration mirrors this with false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FolderData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `folderName` TEXT, `color` TEXT, `imagePath` TEXT, `noOfSelectedQuotes` INTEGER NOT NULL, `noOftotalQuotes` INTEGER NOT NULL, `InsertedByUser` INTEGER)");
        // SettingData has 17 columns. Each one needs a matching entry in the SettingData map in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `settingId` INTEGER NOT NULL, `enableDailyRemainder` INTEGER NOT NULL, `enableBackgroundMusic` INTEGER NOT NULL, `enableBackgroundVoice` INTEGER NOT NULL, `enableAutoPlay` INTEGER NOT NULL, `enableScreenControl` INTEGER NOT NULL, `enablePlayBackgroundVoice` INTEGER NOT NULL, `enableReplay` INTEGER NOT NULL, `enableSleepTimer` INTEGER NOT NULL, `localBackupPath` TEXT, `backGroundMusicPath` TEXT, `backGroundVoicePath` TEXT, `reminderHour` INTEGER NOT NULL, `reminderMinute` INTEGER NOT NULL, `autoPlayInterval` INTEGER NOT NULL, `sleepTimer` INTEGER NOT NULL)");
        // AUTOINCREMENT on each id stops SQLite from reusing the ids of deleted rows, and it keeps
        // an sqlite_sequence entry for each table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SoundData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isSelected` INTEGER NOT NULL)");
        // This bookkeeping table has no backticks and is not dropped in dropAllTables. It keeps one row, id
        // 42, that stores the schema identity string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, however often this runs. The
        // quoted value must match the first hash argument passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ab72bc81ffe2e206350c3f31840df959\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the seven data tables, and all rows in them are lost. Any table added to createAllTables
        // must also be dropped here, or a rebuild keeps a stale copy of it.
        _db.execSQL("DROP TABLE IF EXISTS `VisionData`");
        _db.execSQL("DROP TABLE IF EXISTS `LifePurposeData`");
        _db.execSQL("DROP TABLE IF EXISTS `JournalData`");
        _db.execSQL("DROP TABLE IF EXISTS `AffirmationData`");
        _db.execSQL("DROP TABLE IF EXISTS `FolderData`");
        _db.execSQL("DROP TABLE IF EXISTS `SettingData`");
        // The drop order does not matter, because validateMigration expects no foreign keys on any
        // of these tables.
        _db.execSQL("DROP TABLE IF EXISTS `SoundData`");
      }

      // Runs only when the tables are created for the first time. It passes the same handle to
      // every registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no listeners were registered, so it is checked before the loop.
        if (ApplicationDB_Impl.this.mCallbacks != null) {
          // The size is read once, so a callback added to the list while this loop runs is not
          // called this time.
          final int _size = ApplicationDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ApplicationDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle before calling internalInitInvalidationTracker(_db) and the listeners, so anything they trigger
        // through this instance already sees the open database.
        ApplicationDB_Impl.this.mDatabase = _db;
        ApplicationDB_Impl.this.internalInitInvalidationTracker(_db);
        // Listeners receive onOpen on every open, not only the first, and always after the tracker
        // has been set up.
        if (ApplicationDB_Impl.this.mCallbacks != null) {
          final int _size = ApplicationDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ApplicationDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Rebuilds the expected shape of each table and compares it with what is actually in the
      // file, going table by table in the same order as createAllTables. The first mismatch
      // throws, and the tables after it are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVisionData = new HashMap<String, TableInfo.Column>(9);
        // The last argument is the column's position in the primary key: 1 for id, 0 for any
        // column outside the key. The third argument is true when the column is NOT NULL. For
        // example, id becomes ("INTEGER", NOT NULL, key position 1).
        _columnsVisionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVisionData.put("newPosition", new TableInfo.Column("newPosition", "INTEGER", true, 0));
        _columnsVisionData.put("vision", new TableInfo.Column("vision", "TEXT", false, 0));
        _columnsVisionData.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsVisionData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsVisionData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsVisionData.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsVisionData.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsVisionData.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0));
        // These empty sets say the table has no foreign keys and no indices. An index created on
        // VisionData would make the comparison fail unless it is also listed here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisionData = new TableInfo("VisionData", _columnsVisionData, _foreignKeysVisionData, _indicesVisionData);
        // Reads the table's actual columns, keys and indices from the open file. If the table is
        // missing, the result cannot equal the expected shape.
        final TableInfo _existingVisionData = TableInfo.read(_db, "VisionData");
        // Any difference in a column's name, type, nullability or key position, or in foreign keys
        // or indices, throws here. This stops the app from running against a table that createAllTables or a
        // migration left in a different shape.
        if (! _infoVisionData.equals(_existingVisionData)) {
          // The message prints both shapes, so comparing Expected with Found points to the exact
          // column that differs.
          throw new IllegalStateException("Migration didn't properly handle VisionData(com.lorsaria.visiontracker.database.visiondata.VisionData).\n"
                  + " Expected:\n" + _infoVisionData + "\n"
                  + " Found:\n" + _existingVisionData);
        }
        // LifePurposeData uses the same pattern. The capacity 4 matches its four columns and only
        // sizes the map; it plays no part in the check.
        final HashMap<String, TableInfo.Column> _columnsLifePurposeData = new HashMap<String, TableInfo.Column>(4);
        _columnsLifePurposeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLifePurposeData.put("myPurpose", new TableInfo.Column("myPurpose", "TEXT", false, 0));
        _columnsLifePurposeData.put("myVision", new TableInfo.Column("myVision", "TEXT", false, 0));
        _columnsLifePurposeData.put("myGoals", new TableInfo.Column("myGoals", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLifePurposeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLifePurposeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLifePurposeData = new TableInfo("LifePurposeData", _columnsLifePurposeData, _foreignKeysLifePurposeData, _indicesLifePurposeData);
        final TableInfo _existingLifePurposeData = TableInfo.read(_db, "LifePurposeData");
        if (! _infoLifePurposeData.equals(_existingLifePurposeData)) {
          throw new IllegalStateException("Migration didn't properly handle LifePurposeData(com.lorsaria.visiontracker.database.lifepurpose.LifePurposeData).\n"
                  + " Expected:\n" + _infoLifePurposeData + "\n"
                  + " Found:\n" + _existingLifePurposeData);
        }
        // The capacity 10 matches JournalData's ten columns, id included.
        final HashMap<String, TableInfo.Column> _columnsJournalData = new HashMap<String, TableInfo.Column>(10);
        _columnsJournalData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJournalData.put("journalId", new TableInfo.Column("journalId", "INTEGER", true, 0));
        _columnsJournalData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsJournalData.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsJournalData.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0));
        _columnsJournalData.put("checkedData", new TableInfo.Column("checkedData", "TEXT", false, 0));
        _columnsJournalData.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
        _columnsJournalData.put("isPlain", new TableInfo.Column("isPlain", "INTEGER", true, 0));
        _columnsJournalData.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0));
        // "Checked" differs from "isCheck" and "checkedData" only in name; all three are separate
        // columns and each must stay in both createAllTables and this map.
        _columnsJournalData.put("Checked", new TableInfo.Column("Checked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJournalData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJournalData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJournalData = new TableInfo("JournalData", _columnsJournalData, _foreignKeysJournalData, _indicesJournalData);
        final TableInfo _existingJournalData = TableInfo.read(_db, "JournalData");
        if (! _infoJournalData.equals(_existingJournalData)) {
          throw new IllegalStateException("Migration didn't properly handle JournalData(com.lorsaria.visiontracker.database.journal.JournalData).\n"
                  + " Expected:\n" + _infoJournalData + "\n"
                  + " Found:\n" + _existingJournalData);
        }
        final HashMap<String, TableInfo.Column> _columnsAffirmationData = new HashMap<String, TableInfo.Column>(11);
        _columnsAffirmationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAffirmationData.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsAffirmationData.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsAffirmationData.put("backgroundImagePath", new TableInfo.Column("backgroundImagePath", "TEXT", false, 0));
        _columnsAffirmationData.put("voicePath", new TableInfo.Column("voicePath", "TEXT", false, 0));
        _columnsAffirmationData.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsAffirmationData.put("affirmationText", new TableInfo.Column("affirmationText", "TEXT", false, 0));
        // DefaultImage and show are NOT NULL integers both here and in the CREATE statement.
        // Changing only one side makes this check throw.
        _columnsAffirmationData.put("DefaultImage", new TableInfo.Column("DefaultImage", "INTEGER", true, 0));
        _columnsAffirmationData.put("show", new TableInfo.Column("show", "INTEGER", true, 0));
        _columnsAffirmationData.put("newPosition", new TableInfo.Column("newPosition", "INTEGER", true, 0));
        _columnsAffirmationData.put("isInsertedByUser", new TableInfo.Column("isInsertedByUser", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAffirmationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAffirmationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAffirmationData = new TableInfo("AffirmationData", _columnsAffirmationData, _foreignKeysAffirmationData, _indicesAffirmationData);
        final TableInfo _existingAffirmationData = TableInfo.read(_db, "AffirmationData");
        if (! _infoAffirmationData.equals(_existingAffirmationData)) {
          throw new IllegalStateException("Migration didn't properly handle AffirmationData(com.lorsaria.visiontracker.database.affirmation.AffirmationData).\n"
                  + " Expected:\n" + _infoAffirmationData + "\n"
                  + " Found:\n" + _existingAffirmationData);
        }
        final HashMap<String, TableInfo.Column> _columnsFolderData = new HashMap<String, TableInfo.Column>(8);
        _columnsFolderData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFolderData.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsFolderData.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0));
        _columnsFolderData.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsFolderData.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsFolderData.put("noOfSelectedQuotes", new TableInfo.Column("noOfSelectedQuotes", "INTEGER", true, 0));
        _columnsFolderData.put("noOftotalQuotes", new TableInfo.Column("noOftotalQuotes", "INTEGER", true, 0));
        // false matches the missing NOT NULL on InsertedByUser in createAllTables. If this were
        // true, the check would throw for tables built by that statement.
        _columnsFolderData.put("InsertedByUser", new TableInfo.Column("InsertedByUser", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolderData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolderData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolderData = new TableInfo("FolderData", _columnsFolderData, _foreignKeysFolderData, _indicesFolderData);
        final TableInfo _existingFolderData = TableInfo.read(_db, "FolderData");
        if (! _infoFolderData.equals(_existingFolderData)) {
          throw new IllegalStateException("Migration didn't properly handle FolderData(com.lorsaria.visiontracker.database.folderData.FolderData).\n"
                  + " Expected:\n" + _infoFolderData + "\n"
                  + " Found:\n" + _existingFolderData);
        }
        // The capacity 17 matches the seventeen SettingData columns, which makes this the widest
        // table checked.
        final HashMap<String, TableInfo.Column> _columnsSettingData = new HashMap<String, TableInfo.Column>(17);
        _columnsSettingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSettingData.put("settingId", new TableInfo.Column("settingId", "INTEGER", true, 0));
        _columnsSettingData.put("enableDailyRemainder", new TableInfo.Column("enableDailyRemainder", "INTEGER", true, 0));
        _columnsSettingData.put("enableBackgroundMusic", new TableInfo.Column("enableBackgroundMusic", "INTEGER", true, 0));
        _columnsSettingData.put("enableBackgroundVoice", new TableInfo.Column("enableBackgroundVoice", "INTEGER", true, 0));
        _columnsSettingData.put("enableAutoPlay", new TableInfo.Column("enableAutoPlay", "INTEGER", true, 0));
        _columnsSettingData.put("enableScreenControl", new TableInfo.Column("enableScreenControl", "INTEGER", true, 0));
        _columnsSettingData.put("enablePlayBackgroundVoice", new TableInfo.Column("enablePlayBackgroundVoice", "INTEGER", true, 0));
        _columnsSettingData.put("enableReplay", new TableInfo.Column("enableReplay", "INTEGER", true, 0));
        _columnsSettingData.put("enableSleepTimer", new TableInfo.Column("enableSleepTimer", "INTEGER", true, 0));
        _columnsSettingData.put("localBackupPath", new TableInfo.Column("localBackupPath", "TEXT", false, 0));
        _columnsSettingData.put("backGroundMusicPath", new TableInfo.Column("backGroundMusicPath", "TEXT", false, 0));
        _columnsSettingData.put("backGroundVoicePath", new TableInfo.Column("backGroundVoicePath", "TEXT", false, 0));
        _columnsSettingData.put("reminderHour", new TableInfo.Column("reminderHour", "INTEGER", true, 0));
        _columnsSettingData.put("reminderMinute", new TableInfo.Column("reminderMinute", "INTEGER", true, 0));
        _columnsSettingData.put("autoPlayInterval", new TableInfo.Column("autoPlayInterval", "INTEGER", true, 0));
        _columnsSettingData.put("sleepTimer", new TableInfo.Column("sleepTimer", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingData = new TableInfo("SettingData", _columnsSettingData, _foreignKeysSettingData, _indicesSettingData);
        final TableInfo _existingSettingData = TableInfo.read(_db, "SettingData");
        if (! _infoSettingData.equals(_existingSettingData)) {
          throw new IllegalStateException("Migration didn't properly handle SettingData(com.lorsaria.visiontracker.database.setting.SettingData).\n"
                  + " Expected:\n" + _infoSettingData + "\n"
                  + " Found:\n" + _existingSettingData);
        }
        // SoundData is checked last. If it passes, every one of the seven tables matched, and the
        // method returns without throwing.
        final HashMap<String, TableInfo.Column> _columnsSoundData = new HashMap<String, TableInfo.Column>(3);
        _columnsSoundData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSoundData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSoundData.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundData = new TableInfo("SoundData", _columnsSoundData, _foreignKeysSoundData, _indicesSoundData);
        final TableInfo _existingSoundData = TableInfo.read(_db, "SoundData");
        if (! _infoSoundData.equals(_existingSoundData)) {
          throw new IllegalStateException("Migration didn't properly handle SoundData(com.lorsaria.visiontracker.database.sound.SoundData).\n"
                  + " Expected:\n" + _infoSoundData + "\n"
                  + " Found:\n" + _existingSoundData);
        }
      }
    }, "ab72bc81ffe2e206350c3f31840df959", "5d8f1375e06a92a0634691e596357c9c");
    // Builds the open configuration from the name and context fields of configuration and this
    // callback, then hands it to the factory held in configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Returns the factory's helper unchanged. The callback above is reached through this helper
    // when a database is opened from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches these table names, so observers of a table can be told after writes to
   * that table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables passed to InvalidationTracker; it must name the same seven tables that createAllTables creates.
    return new InvalidationTracker(this, "VisionData","LifePurposeData","JournalData","AffirmationData","FolderData","SettingData","SoundData");
  }

  /**
   * Deletes every row from the seven tables but keeps the table definitions and room_master_table,
   * so the schema check still passes afterwards.
   */
  @Override
  public void clearAllTables() {
    // Checks the calling thread before doing any work. The deletes, checkpoint and VACUUM below
    // all block until they finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped, endTransaction rolls every DELETE back, and no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VisionData`");
      _db.execSQL("DELETE FROM `LifePurposeData`");
      _db.execSQL("DELETE FROM `JournalData`");
      _db.execSQL("DELETE FROM `AffirmationData`");
      _db.execSQL("DELETE FROM `FolderData`");
      _db.execSQL("DELETE FROM `SettingData`");
      _db.execSQL("DELETE FROM `SoundData`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE fails. The checkpoint and VACUUM come after it because SQLite
      // refuses VACUUM inside a transaction.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file. The cursor is
      // closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already had a transaction open, the one above was nested inside it and this
      // test is false, so VACUUM is skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fast path reads the volatile field without locking. Only callers that find it null take
   * the lock, and the check inside the lock stops a second VisionDaoImpl from being built when two
   * threads arrive together.
   */
  @Override
  public VisionDao getVisionDao() {
    if (visionDao != null) {
      return visionDao;
    } else {
      synchronized(this) {
        if(visionDao == null) {
          visionDao = new VisionDaoImpl(this);
        }
        return visionDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as getVisionDao and the same lock on this database, so
   * first calls to different getters wait on each other briefly.
   */
  @Override
  public LifePurposeDao getLifePurposeDao() {
    if (lifePurposeDao != null) {
      return lifePurposeDao;
    } else {
      synchronized(this) {
        if(lifePurposeDao == null) {
          lifePurposeDao = new LifePurposeDaoImpl(this);
        }
        return lifePurposeDao;
      }
    }
  }

  /**
   * Same pattern: once journalDao is set, every later call returns that same JournalDaoImpl
   * without locking.
   */
  @Override
  public JournalDao getJournalDao() {
    if (journalDao != null) {
      return journalDao;
    } else {
      synchronized(this) {
        if(journalDao == null) {
          journalDao = new JournalDaoImpl(this);
        }
        return journalDao;
      }
    }
  }

  /**
   * Same pattern. The AffirmationDaoImpl gets this database instance, so it shares this object's
   * open helper.
   */
  @Override
  public AffirmationDao getAffirmationDao() {
    if (affirmationDao != null) {
      return affirmationDao;
    } else {
      synchronized(this) {
        if(affirmationDao == null) {
          affirmationDao = new AffirmationDaoImpl(this);
        }
        return affirmationDao;
      }
    }
  }

  /**
   * Same pattern for folderDao. The lock is held only while the field is null.
   */
  @Override
  public FolderDao getFolderDao() {
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FolderDaoImpl(this);
        }
        return folderDao;
      }
    }
  }

  /**
   * Same pattern for settingDao. Inside the lock, the field is tested again before it is assigned.
   */
  @Override
  public SettingDao getSettingDao() {
    if (settingDao != null) {
      return settingDao;
    } else {
      synchronized(this) {
        if(settingDao == null) {
          settingDao = new SettingDaoImpl(this);
        }
        return settingDao;
      }
    }
  }

  /**
   * Same pattern for soundDao, the last of the seven lazily built DAOs.
   */
  @Override
  public SoundDao getSoundDao() {
    if (soundDao != null) {
      return soundDao;
    } else {
      synchronized(this) {
        if(soundDao == null) {
          soundDao = new SoundDaoImpl(this);
        }
        return soundDao;
      }
    }
  }
}
