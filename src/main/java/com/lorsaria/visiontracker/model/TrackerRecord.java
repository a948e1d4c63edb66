/*
 * A Serializable value object that carries a position, name, note and path through plain getters
 * and setters. It does no checking and has no defaults beyond Java's 0 and null.
 */
package com.lorsaria.visiontracker.model;

import java.io.Serializable;

public class TrackerRecord implements Serializable {
    private int position;
    private String name;
    private String note;
    private String path;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
