/*
 * Holds one journal entry as mutable fields that JournalDaoImpl copies to and from the JournalData
 * table column by column. Implementing Serializable lets a whole entry be passed through Java
 * serialization.
 */
package com.lorsaria.visiontracker.database.journal;

import java.io.Serializable;

public class JournalData implements Serializable {

    /**
     * Left at 0 for a new entry; the insert turns 0 into NULL so the database chooses the row id.
     */
    private int id;
    /**
     * Separate from id. getMaxJournalId returns the highest of these values across all rows.
     */
    private int journalId;
    private String title;
    private String note;
    /**
     * Kept as plain text; nothing here checks its format.
     */
    private String lastModified;
    /**
     * Stored as text in the checkedData column, null when unset.
     */
    private String checkedData;
    private boolean completed;
    private boolean isPlain;
    private boolean isCheck;
    /**
     * Written to and read from the column named Checked, through getChecked and setChecked.
     */
    private boolean isChecked;

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean getPlain() {
        return isPlain;
    }

    public void setPlain(boolean plain) {
        isPlain = plain;
    }

    public boolean getCheck() {

        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJournalId() {
        return journalId;
    }

    public void setJournalId(int journalId) {
        this.journalId = journalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getCheckedData() {
        return checkedData;
    }

    public void setCheckedData(String checkedData) {
        this.checkedData = checkedData;
    }

    public boolean getCompleted() {

        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
