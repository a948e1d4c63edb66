/*
 * Holds one folder row of the FolderData table, with one field per column and getters and setters
 * that the DAO uses to read and write it. The five-argument constructor fills the category and
 * display fields and leaves id and both quote counts at 0, so a new folder is inserted with a NULL
 * id. The DAO uses the no-argument constructor, then fills each row through setters. It is
 * Serializable, so whole instances can be passed along.
 */
package com.lorsaria.visiontracker.database.category;

import java.io.Serializable;

public class FolderData implements Serializable {

    public Boolean getInsertedByUser() {
        return insertedByUser;
    }

    public void setInsertedByUser(Boolean insertedByUser) {
        this.insertedByUser = insertedByUser;
    }

    public int getNoOfSelectedQuotes() {
        return noOfSelectedQuotes;
    }

    public void setNoOfSelectedQuotes(int noOfSelectedQuotes) {
        this.noOfSelectedQuotes = noOfSelectedQuotes;
    }

    public int getNoOfTotalQuotes() {
        return noOfTotalQuotes2;
    }

    public void setNoOfTotalQuotes(int noOfTotalQuotes2) {
        this.noOfTotalQuotes2 = noOfTotalQuotes2;
    }

    public FolderData(int categoryId, String folderName, String color, String imagePath, boolean insertedByUser) {
        this.categoryId = categoryId;
        this.folderName = folderName;
        this.color = color;
        this.imagePath = imagePath;
        // The boolean parameter is boxed, so a folder built here never has a null insertedByUser;
        // only rows read with a NULL column do.
        this.insertedByUser=insertedByUser;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public FolderData() {
    }

    private int id;

    private int categoryId;

    private String folderName;

    private String color;

    private String imagePath;

    private int noOfSelectedQuotes;

    /**
     * Stored in the column spelled noOftotalQuotes and reached only through getNoOfTotalQuotes and
     * setNoOfTotalQuotes.
     */
    private int noOfTotalQuotes2;

    private Boolean insertedByUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
