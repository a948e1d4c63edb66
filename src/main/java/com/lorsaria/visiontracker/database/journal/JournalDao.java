/*
 * Declares the journal storage calls that JournalDaoImpl carries out against the JournalData
 * table.
 */
package com.lorsaria.visiontracker.database.journal;

import java.util.List;

public interface JournalDao {

    void insert(JournalData journalData);

    void delete(JournalData journalData);

    List<JournalData> getAll();

    int getMaxJournalId();
}
