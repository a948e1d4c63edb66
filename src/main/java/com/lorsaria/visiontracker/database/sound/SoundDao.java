package com.lorsaria.visiontracker.database.sound;

import java.util.List;

/**
 * Data access for the background sounds; each call runs on the calling thread.
 */
public interface SoundDao {

    void insert(SoundData soundData);

    /**
     * Counts the stored sound rows.
     */
    int count();

    List<SoundData> getAllSounds();

    /**
     * Takes the flag first and the id second; swapping them still compiles only if the types
     * change.
     */
    void updateSelected(boolean selected, int id);
}
