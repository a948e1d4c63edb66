/*
 * Holds one affirmation as stored in the AffirmationData table, with one field per column and a
 * getter and setter for each. The DAO reads rows into new instances through the default
 * constructor and setters, and writes them back through the getters. Strings and ints are stored
 * as they are, while the two flags become 1 or 0. It is Serializable, so whole instances can be
 * passed wherever Java serialization is used.
 */
package com.lorsaria.visiontracker.database.affirmation;

import java.io.Serializable;

public class AffirmationData implements Serializable {
    /**
     * The insert sends 0 as NULL, so a new object can keep this default; a nonzero value makes
     * update replace the stored row that has that key.
     */
    private int id;
    /**
     * deleteByCategoryId, countByCategory and getAffirmationsByCategory all filter on this value.
     */
    private int categoryId;

    private String categoryName;
    private String backgroundImagePath;
    private String voicePath;
    private String color;
    private String affirmationText;
    /**
     * Stored in the column spelled DefaultImage.
     */
    private int defaultImage;
    /**
     * Written as 1 or 0; only rows with show set to true are returned by getAll.
     */
    private boolean show;
    private int newPosition;
    /**
     * Written as 1 or 0 in the isInsertedByUser column; on reading, any nonzero value becomes
     * true.
     */
    private boolean insertedByUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public void setBackgroundImagePath(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAffirmationText() {
        return affirmationText;
    }

    public void setAffirmationText(String affirmationText) {
        this.affirmationText = affirmationText;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(int newPosition){
        this.newPosition = newPosition;
    }

    public boolean isInsertedByUser() {
        return insertedByUser;
    }

    public void setInsertedByUser(boolean insertedByUser) {
        this.insertedByUser = insertedByUser;
    }
}
