/*
 * Declares the storage operations for affirmation rows: insert, update, delete, removal and
 * counting by category, and reading shown rows or one category's rows.
 */
package com.lorsaria.visiontracker.database.affirmation;

import java.util.List;

public interface AffirmationDao {

    void insert(AffirmationData affirmationData);

    void update(AffirmationData affirmationData);

    void delete(AffirmationData affirmationData);

    void deleteByCategoryId(int categoryId);

    int count();

    int countByCategory(int categoryId);

    List<AffirmationData> getAffirmationsByCategory(int categoryId);

    List<AffirmationData> getAll();
}
