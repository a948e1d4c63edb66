/*
 * Declares the storage operations for folder rows: insert, delete, setting the selected-quote
 * count, listing and counting folders, and looking up a folder or one of its fields by category
 * id.
 */
package com.lorsaria.visiontracker.database.category;

import java.util.List;

public interface FolderDao {
    void insert(FolderData folderData);

    void delete(FolderData folderData);

    int updateCount(int noOfSelectedQuotes,int categoryId);

    List<FolderData> getAll();

    int count();

    String getFolderName(int categoryId);

    String getFolderImage(int categoryId);

    String getFolderColor(int categoryId);

    FolderData getLatest();

    FolderData getFolderById(int categoryId);
}
