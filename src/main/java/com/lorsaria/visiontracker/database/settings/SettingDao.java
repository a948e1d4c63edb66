/*
 * Declares the app settings storage: an insert of a whole Settings2 row, per-field updates, and
 * reads of the full row, a row count and two single values. SettingDaoImpl aims the updates and
 * reads at the row whose settingId is 1.
 */
package com.lorsaria.visiontracker.database.settings;

public interface SettingDao {

  void insert(Settings2 settings);

  void updateEnableAutoPlay(boolean enable);

  void updateEnableDailyRemainder(boolean enable);

  void updateEnableBackgroundMusic(boolean enable);

  void updateEnableBackgroundVoice(boolean enable);

  void updateEnableReplay(boolean enable);

  void updateEnablePlayBackgroundVoice(boolean enable);

  void updateEnableSleepTimer(boolean enable);

  void updateEnableScreenControl(boolean enable);

  void updateAutoPlayInterval(int autoPlayInterval);

  void updateSleepTimer(int timer);

  void updateReminderHour(int hour);

  void updateReminderMinute(int minute);

  Settings2 getSettings();

  int count();

  int getAutoPlayInterval();

  int getSleepTimer();
}
