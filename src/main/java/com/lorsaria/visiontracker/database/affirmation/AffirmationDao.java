package com.lorsaria.visiontracker.database.affirmation;

import java.util.List;

/**
 * Data access for stored affirmations; each call runs on the calling thread.
 */
public interface AffirmationDao {

    void insert(AffirmationData affirmationData);

    void delete(AffirmationData affirmationData);

    void deleteByCategory(int categoryId);

    int countAll();

    int countShownInCategory(int categoryId);

    List<AffirmationData> getByCategory(int categoryId);

    List<AffirmationData> getShown();
}
