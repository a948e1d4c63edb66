package com.lorsaria.visiontracker.database.category;

import java.util.List;

/**
 * Data access for folder rows, which are looked up by categoryId rather than by id.
 */
public interface FolderDao {
    void insert(FolderData folderData);

    void delete(FolderData folderData);

    /**
     * Returns the number of rows changed; 0 means no folder has that categoryId.
     */
    int updateSelectedQuotes(int noOfSelectedQuotes,int categoryId);

    List<FolderData> getAll();

    int countAll();

    /**
     * Returns null when no folder has the given categoryId.
     */
    String getFolderName(int categoryId);

    String getImagePath(int categoryId);

    String getColor(int categoryId);

    FolderData getLatest();

    FolderData getByCategory(int categoryId);
}
