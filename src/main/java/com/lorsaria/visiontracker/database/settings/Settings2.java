/*
 * Plain holder for the settings row, with one getter and one setter per field and no logic or
 * checks of its own. SettingScreenActivity reads it once and shows its flags and values. When a
 * value changes, that screen both calls the setter and queues a SettingDao update for that one
 * column, which keeps this copy in step with the table. The time and duration fields are bare ints
 * whose units are set by the code that uses them.
 */
package com.lorsaria.visiontracker.database.settings;

/**
 * The one row of the SettingData table. Each field is named after its column.
 */
public class Settings2 {
    private int id;
    private int settingId;
    /**
     * This spelling is the field name, and fields match column names, so renaming the field would
     * change the column it maps to.
     */
    private boolean enableDailyRemainder;
    private boolean enableBackgroundMusic;
    private boolean enableBackgroundVoice;
    private boolean enableAutoPlay;
    private boolean enableScreenControl;
    /**
     * Backs the Play Voice File switch on the settings screen. enableBackgroundVoice backs a
     * separate background voice switch.
     */
    private boolean enablePlayBackgroundVoice;
    private boolean enableReplay;
    /**
     * When this is turned on from the settings screen, the length chooser also opens. Turning it
     * off leaves sleepTimer unchanged.
     */
    private boolean enableSleepTimer;
    private String localBackupPath;
    private String backGroundMusicPath;
    private String backGroundVoicePath;
    /**
     * Hour of day in 0–23, as TimePickerDialog returns it, paired with reminderMinute in 0–59. The
     * settings screen also passes both values to DailyAffirmationService.
     */
    private int reminderHour;
    private int reminderMinute;
    /**
     * Seconds. The settings screen offers 3, 5, 10, 15, 20 or 30.
     */
    private int autoPlayInterval;
    /**
     * Stored in seconds, although it is chosen and shown in minutes: a 15-minute choice stores
     * 900, and 900 / 60 shows 15 again.
     */
    private int sleepTimer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSettingId() {
        return settingId;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public boolean isEnableDailyRemainder() {
        return enableDailyRemainder;
    }

    public void setEnableDailyRemainder(boolean enableDailyRemainder) {
        this.enableDailyRemainder = enableDailyRemainder;
    }

    public boolean isEnableBackgroundMusic() {
        return enableBackgroundMusic;
    }

    public void setEnableBackgroundMusic(boolean enableBackgroundMusic) {
        this.enableBackgroundMusic = enableBackgroundMusic;
    }

    public boolean isEnableBackgroundVoice() {
        return enableBackgroundVoice;
    }

    public void setEnableBackgroundVoice(boolean enableBackgroundVoice) {
        this.enableBackgroundVoice = enableBackgroundVoice;
    }

    public boolean isEnableAutoPlay() {
        return enableAutoPlay;
    }

    public void setEnableAutoPlay(boolean enableAutoPlay) {
        this.enableAutoPlay = enableAutoPlay;
    }

    public boolean isEnableScreenControl() {
        return enableScreenControl;
    }

    public void setEnableScreenControl(boolean enableScreenControl) {
        this.enableScreenControl = enableScreenControl;
    }

    public boolean isEnablePlayBackgroundVoice() {
        return enablePlayBackgroundVoice;
    }

    public void setEnablePlayBackgroundVoice(boolean enablePlayBackgroundVoice) {
        this.enablePlayBackgroundVoice = enablePlayBackgroundVoice;
    }

    public boolean isEnableReplay() {
        return enableReplay;
    }

    public void setEnableReplay(boolean enableReplay) {
        this.enableReplay = enableReplay;
    }

    public boolean isEnableSleepTimer() {
        return enableSleepTimer;
    }

    public void setEnableSleepTimer(boolean enableSleepTimer) {
        this.enableSleepTimer = enableSleepTimer;
    }

    public String getLocalBackupPath() {
        return localBackupPath;
    }

    public void setLocalBackupPath(String localBackupPath) {
        this.localBackupPath = localBackupPath;
    }

    public String getBackGroundMusicPath() {
        return backGroundMusicPath;
    }

    public void setBackGroundMusicPath(String backGroundMusicPath) {
        this.backGroundMusicPath = backGroundMusicPath;
    }

    public String getBackGroundVoicePath() {
        return backGroundVoicePath;
    }

    public void setBackGroundVoicePath(String backGroundVoicePath) {
        this.backGroundVoicePath = backGroundVoicePath;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    /**
     * No range check is made here. The settings screen only passes hours that come from the time
     * picker.
     */
    public void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public int getAutoPlayInterval() {
        return autoPlayInterval;
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
    }

    public int getSleepTimer() {
        return sleepTimer;
    }

    public void setSleepTimer(int sleepTimer) {
        this.sleepTimer = sleepTimer;
    }
}
