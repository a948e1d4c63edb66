/*
 * Room database holding the app's tables. It is reached through one lazily built instance, and
 * Room implements one abstract accessor per DAO. getInstance builds the instance from the
 * application context, so the context passed in, such as an Activity, is not held by the instance
 * that lives for the whole process.
 */
package com.lorsaria.visiontracker.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorsaria.visiontracker.database.affirmation.AffirmationDao;
import com.lorsaria.visiontracker.database.category.FolderDao;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.database.journal.JournalDao;
import com.lorsaria.visiontracker.database.purpose.LifePurposeDao;
import com.lorsaria.visiontracker.database.settings.SettingDao;
import com.lorsaria.visiontracker.database.sound.SoundDao;

public abstract class ApplicationDB extends RoomDatabase {

    private static final String TAG = "ApplicationDB";

    /**
     * volatile so that a thread seeing a non-null instance also sees the fully built database.
     */
    private static volatile ApplicationDB instance;

    private static final Object LOCK = new Object();

    // The field is tested again inside the lock, so two first calls open the database once.
    public static ApplicationDB getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ApplicationDB.class, "AppDatabase").build();
                }
            }
        }
        return instance;
    }

    public abstract VisionDao getVisionDao();

    public abstract LifePurposeDao getLifePurposeDao();

    public abstract AffirmationDao getAffirmationDao();

    public abstract FolderDao getFolderDao();

    public abstract SoundDao getSoundDao();

    public abstract SettingDao getSettingDao();

    public abstract JournalDao getJournalDao();
}
