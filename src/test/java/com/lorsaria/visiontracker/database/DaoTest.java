package com.lorsaria.visiontracker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.database.affirmation.AffirmationDao;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.category.FolderDao;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.database.journal.JournalDao;
import com.lorsaria.visiontracker.database.journal.JournalData;
import com.lorsaria.visiontracker.database.purpose.LifePurposeDao;
import com.lorsaria.visiontracker.database.purpose.LifePurposeData;
import com.lorsaria.visiontracker.database.settings.SettingDao;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.database.sound.SoundDao;
import com.lorsaria.visiontracker.database.sound.SoundData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each DAO stores and reads back its rows in the database the app opens, on the disk executor as
 * the app calls them (Room refuses queries on the main thread). Each test opens a fresh
 * database and starts from empty tables.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private ApplicationDB db;

    @Before
    public void open() throws Exception {
        // A database left open by an earlier test class would keep its row ids: each test opens its own.
        db = Host.freshDatabase();
    }

    private <T> T io(Callable<T> work) throws Exception {
        return Host.onDisk(() -> {
            db.clearAllTables();
            return work.call();
        });
    }

    @Test
    public void foldersByCategoryLatestAndSelectedQuotes() throws Exception {
        io(() -> {
            FolderDao dao = db.getNoteDao();
            dao.insert(new FolderData(7, "Health", "#ff0000", "health.png", false));
            dao.insert(new FolderData(9, "Mine", "#00ff00", "mine.png", true));
            assertEquals(2, dao.count());
            assertEquals("Health", dao.getFolderName(7));
            assertEquals("#ff0000", dao.getFolderColor(7));
            assertEquals("health.png", dao.getFolderImage(7));
            assertNull(dao.getFolderName(8));
            assertEquals(9, dao.getLatest().getCategoryId());
            assertEquals(1, dao.updateCount(3, 7));
            assertEquals(3, dao.getFolderById(7).getNoOfSelectedQuotes());
            assertEquals(0, dao.getFolderById(9).getNoOfSelectedQuotes());
            assertEquals(2, dao.getAllFolders().size());
            return null;
        });
    }

    @Test
    public void affirmationsByCategoryShownToggleAndDelete() throws Exception {
        io(() -> {
            AffirmationDao dao = db.getSettingsDao();
            dao.insert(affirmation(1, "a", true));
            dao.insert(affirmation(1, "b", false));
            dao.insert(affirmation(2, "c", true));
            assertEquals(2, dao.getAffirmationsByCategory(1).size());
            assertEquals(2, dao.getAll().size());
            assertEquals(1, dao.countByCategory(1));
            for (AffirmationData stored : dao.getAffirmationsByCategory(1)) {
                stored.setShow(!stored.isShow());
                dao.update(stored);
            }
            assertEquals(3, dao.count());
            assertEquals("b", dao.getAffirmationsByCategory(1).stream().filter(AffirmationData::isShow)
                    .findFirst().get().getAffirmationText());
            dao.deleteByCategoryId(1);
            assertEquals(1, dao.count());
            assertEquals("c", dao.getAll().get(0).getAffirmationText());
            return null;
        });
    }

    private static AffirmationData affirmation(int categoryId, String text, boolean show) {
        AffirmationData data = new AffirmationData();
        data.setCategoryId(categoryId);
        data.setAffirmationText(text);
        data.setShow(show);
        return data;
    }

    @Test
    public void journalHighestIdAndLifePurposeRowOne() throws Exception {
        io(() -> {
            JournalDao journals = db.getReminderDao();
            assertEquals(0, journals.getMaxJournalId());
            for (int journalId : new int[]{3, 8, 5}) {
                JournalData entry = new JournalData();
                entry.setJournalId(journalId);
                journals.insert(entry);
            }
            assertEquals(8, journals.getMaxJournalId());
            LifePurposeDao purposes = db.getHistoryDao();
            assertNull(purposes.getPurpose());
            LifePurposeData purpose = new LifePurposeData();
            purpose.setPurpose("help");
            purposes.insertPurpose(purpose);
            purpose = purposes.getPurpose();
            purpose.setGoals("run");
            purposes.insertPurpose(purpose);
            assertEquals(1, purposes.getAllPurposes().size());
            assertEquals(Arrays.asList(1, "help", "run"),
                    Arrays.asList(purposes.getPurpose().getId(), purposes.getPurpose().getPurpose(), purposes.getPurpose().getGoals()));
            return null;
        });
    }

    @Test
    public void settingsRoundTripAndUpdates() throws Exception {
        io(() -> {
            SettingDao dao = db.getTagDao();
            Settings2 settings = new Settings2();
            settings.setFontSize(4);
            settings.setVolume(1);
            settings.setSound(true);
            settings.setNotify(false);
            settings.setAutoPlay(true);
            settings.setDarkMode(false);
            settings.setReminder(true);
            settings.setShowHints(false);
            settings.setRepeat(true);
            settings.setEnabled(false);
            settings.setUserName("backup");
            settings.setEmail("music");
            settings.setPhone("voice");
            settings.setDelay(9);
            settings.setInterval(30);
            settings.setPosition(5);
            settings.setCount(60);
            dao.insert(settings);
            assertEquals(1, dao.count());
            assertEquals(fields(settings), fields(dao.getSettings()));
            dao.updateEnableDailyRemainder(false);
            dao.updateEnableBackgroundMusic(true);
            dao.updateEnableBackgroundVoice(false);
            dao.updateEnableAutoPlay(true);
            dao.updateEnableScreenControl(false);
            dao.updateEnablePlayBackgroundVoice(true);
            dao.updateEnableReplay(false);
            dao.updateEnableSleepTimer(true);
            dao.updateReminderHour(7);
            dao.updateReminderMinute(15);
            dao.updateAutoPlayInterval(8);
            dao.updateSleepTimer(120);
            assertEquals(Arrays.asList(4, 1, false, true, false, true, false, true, false, true,
                    "backup", "music", "voice", 7, 15, 8, 120), fields(dao.getSettings()));
            assertEquals(8, dao.getAutoPlayInterval());
            assertEquals(120, dao.getSleepTimer());
            assertEquals(1, dao.count());
            return null;
        });
    }

    private static List<Object> fields(Settings2 s) {
        return Arrays.asList(s.getFontSize(), s.getVolume(), s.isSound(), s.isNotify(), s.isAutoPlay(),
                s.isDarkMode(), s.isReminder(), s.isShowHints(), s.isRepeat(), s.isEnabled(), s.getUserName(),
                s.getEmail(), s.getPhone(), s.getDelay(), s.getInterval(), s.getPosition(), s.getCount());
    }

    @Test
    public void soundsSelectOne() throws Exception {
        io(() -> {
            SoundDao dao = db.getProgressDao();
            dao.insert(new SoundData(1, "aum", true));
            dao.insert(new SoundData(2, "sea", false));
            dao.insert(new SoundData(3, "fan", false));
            assertEquals(3, dao.count());
            dao.updateSelected(false, 1);
            dao.updateSelected(true, 3);
            for (SoundData sound : dao.getAllSounds()) {
                assertEquals(sound.getName(), sound.getId() == 3, sound.isSelected());
            }
            return null;
        });
    }

    @Test
    public void visionsPendingCompletedCountsAndDeletes() throws Exception {
        io(() -> {
            VisionDao dao = db.getFavoriteDao();
            dao.insert(vision("run", false));
            dao.insert(vision("read", false));
            dao.insert(vision("swim", true));
            assertEquals(3, dao.getAll().size());
            assertEquals(3, dao.getAllGoals().size());
            assertEquals(Arrays.asList(3, 2, 1),
                    Arrays.asList(dao.getAllGoalCount(), dao.getPendingGoalCount(), dao.getCompletedGoalCount()));
            VisionData done = dao.getCompletedGoals().get(0);
            assertEquals(Arrays.asList("swim", "swim.png", "health", "about swim", "2024-01-02", 4),
                    Arrays.asList(done.getVision(), done.getImagePath(), done.getCategory(),
                            done.getDescription(), done.getDate(), done.getNewPosition()));
            assertEquals(2, dao.getPendingGoals().stream().filter(v -> !v.isStatus()).count());
            dao.delete(dao.getPendingGoals().get(0));
            assertEquals(1, dao.getPendingGoalCount());
            dao.deleteAll();
            assertEquals(0, dao.getAll().size());
            return null;
        });
    }

    private static VisionData vision(String text, boolean completed) {
        VisionData data = new VisionData();
        data.setVision(text);
        data.setImagePath(text + ".png");
        data.setCategory("health");
        data.setDescription("about " + text);
        data.setDate("2024-01-02");
        data.setNewPosition(text.length());
        data.setStatus(completed);
        return data;
    }
}
