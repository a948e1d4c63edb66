package com.lorsaria.visiontracker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.database.category.FolderDao;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.database.settings.SettingDao;
import com.lorsaria.visiontracker.database.settings.Settings2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The DAO calls that no screen test checks: empty tables, missing rows, and the folder and settings
 * queries that no screen test reads back. They run on the disk executor as
 * the app calls them (Room refuses queries on the main thread), in a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private ApplicationDB db;

    @Before
    public void open() throws Exception {
        // A database left open by an earlier test class would keep its row ids: each test opens its own.
        db = Host.freshDatabase();
    }

    /**
     * Every test body goes through here, so each one starts from empty tables. Clearing runs
     * inside the same disk task, which keeps it off the main thread too.
     */
    private <T> T io(Callable<T> work) throws Exception {
        return Host.onDisk(() -> {
            db.clearAllTables();
            return work.call();
        });
    }

    @Test
    public void foldersByCategoryAndSelectedQuotes() throws Exception {
        io(() -> {
            FolderDao dao = db.getFolderDao();
            dao.insert(new FolderData(7, "Health", "#ff0000", "health.png", false));
            dao.insert(new FolderData(9, "Mine", "#00ff00", "mine.png", true));
            assertEquals(2, dao.count());
            assertEquals("Health", dao.getFolderName(7));
            assertEquals("#ff0000", dao.getFolderColor(7));
            assertEquals("health.png", dao.getFolderImage(7));
            // Id 8 was never inserted, so a missing row reads back as null rather than throwing.
            assertNull(dao.getFolderName(8));
            // Only folder 7 matches and the update reports 1 row. Folder 9 keeps the 0 it had when
            // inserted.
            assertEquals(1, dao.updateCount(3, 7));
            assertEquals(3, dao.getFolderById(7).getNoOfSelectedQuotes());
            assertEquals(0, dao.getFolderById(9).getNoOfSelectedQuotes());
            return null;
        });
    }

    @Test
    public void emptyJournalAndLifePurposeTables() throws Exception {
        io(() -> {
            // With no journal rows the max id query gives 0, not null.
            assertEquals(0, db.getJournalDao().getMaxJournalId());
            // An empty life purpose table gives null.
            assertNull(db.getLifePurposeDao().getPurpose());
            return null;
        });
    }

    @Test
    public void settingsIntervalAndSleepTimer() throws Exception {
        io(() -> {
            SettingDao dao = db.getSettingDao();
            Settings2 settings = new Settings2();
            settings.setSettingId(1);
            settings.setAutoPlayInterval(5);
            settings.setSleepTimer(60);
            // Only one settings row exists, and both getters read it without taking an id.
            dao.insert(settings);
            assertEquals(5, dao.getAutoPlayInterval());
            assertEquals(60, dao.getSleepTimer());
            return null;
        });
    }
}
