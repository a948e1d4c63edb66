package com.lorsaria.visiontracker.database.entities;

import java.io.Serializable;

/**
 * Row of the VisionData table, a vision or goal; Serializable so it can travel in an Intent.
 * Fields map one-to-one to the columns in VisionDaoImpl.
 */
public class VisionData implements Serializable {
    /**
     * Id 0 marks an unsaved row: insert lets SQLite assign the id instead of storing 0.
     */
    private int id;
    /**
     * This is stored and read back as is; nothing in the DAO orders by it.
     */
    private int newPosition;
    private String vision;
    private String category;
    private String description;
    /**
     * The date is kept as text; the DAO enforces no format.
     */
    private String date;
    /**
     * false while the goal is pending, true once it is completed.
     */
    private boolean status;
    /**
     * This may be null; it is then stored as NULL and read back as null.
     */
    private String imagePath;
    /**
     * This is a separate flag from status; both are stored as 1 or 0.
     */
    private boolean checked;

    /**
     * query() builds each row with the no-argument constructor and these setters, so every column
     * needs a matching setter.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(int newPosition) {
        this.newPosition = newPosition;
    }

    public String getVision() {
        return vision;
    }

    public void setVision(String vision) {
        this.vision = vision;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
