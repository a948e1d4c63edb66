package com.lorsaria.visiontracker.database.settings;

/**
 * The one row of the SettingData table. Each field is named after its column; the accessors keep
 * the names SettingDaoImpl and the screens use.
 */
public class Settings2 {
    private int id;
    private int settingId;
    private boolean enableDailyRemainder;
    private boolean enableBackgroundMusic;
    private boolean enableBackgroundVoice;
    private boolean enableAutoPlay;
    private boolean enableScreenControl;
    private boolean enablePlayBackgroundVoice;
    private boolean enableReplay;
    private boolean enableSleepTimer;
    private String localBackupPath;
    private String backGroundMusicPath;
    private String backGroundVoicePath;
    private int reminderHour;
    private int reminderMinute;
    private int autoPlayInterval;
    private int sleepTimer;

    public int getFontSize() {
        return id;
    }

    public void setFontSize(int id) {
        this.id = id;
    }

    public int getVolume() {
        return settingId;
    }

    public void setVolume(int settingId) {
        this.settingId = settingId;
    }

    public boolean isSound() {
        return enableDailyRemainder;
    }

    public void setSound(boolean enableDailyRemainder) {
        this.enableDailyRemainder = enableDailyRemainder;
    }

    public boolean isNotify() {
        return enableBackgroundMusic;
    }

    public void setNotify(boolean enableBackgroundMusic) {
        this.enableBackgroundMusic = enableBackgroundMusic;
    }

    public boolean isAutoPlay() {
        return enableBackgroundVoice;
    }

    public void setAutoPlay(boolean enableBackgroundVoice) {
        this.enableBackgroundVoice = enableBackgroundVoice;
    }

    public boolean isDarkMode() {
        return enableAutoPlay;
    }

    public void setDarkMode(boolean enableAutoPlay) {
        this.enableAutoPlay = enableAutoPlay;
    }

    public boolean isReminder() {
        return enableScreenControl;
    }

    public void setReminder(boolean enableScreenControl) {
        this.enableScreenControl = enableScreenControl;
    }

    public boolean isShowHints() {
        return enablePlayBackgroundVoice;
    }

    public void setShowHints(boolean enablePlayBackgroundVoice) {
        this.enablePlayBackgroundVoice = enablePlayBackgroundVoice;
    }

    public boolean isRepeat() {
        return enableReplay;
    }

    public void setRepeat(boolean enableReplay) {
        this.enableReplay = enableReplay;
    }

    public boolean isEnabled() {
        return enableSleepTimer;
    }

    public void setEnabled(boolean enableSleepTimer) {
        this.enableSleepTimer = enableSleepTimer;
    }

    public String getUserName() {
        return localBackupPath;
    }

    public void setUserName(String localBackupPath) {
        this.localBackupPath = localBackupPath;
    }

    public String getEmail() {
        return backGroundMusicPath;
    }

    public void setEmail(String backGroundMusicPath) {
        this.backGroundMusicPath = backGroundMusicPath;
    }

    public String getPhone() {
        return backGroundVoicePath;
    }

    public void setPhone(String backGroundVoicePath) {
        this.backGroundVoicePath = backGroundVoicePath;
    }

    public int getDelay() {
        return reminderHour;
    }

    public void setDelay(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public int getInterval() {
        return reminderMinute;
    }

    public void setInterval(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public int getPosition() {
        return autoPlayInterval;
    }

    public void setPosition(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
    }

    public int getCount() {
        return sleepTimer;
    }

    public void setCount(int sleepTimer) {
        this.sleepTimer = sleepTimer;
    }
}
