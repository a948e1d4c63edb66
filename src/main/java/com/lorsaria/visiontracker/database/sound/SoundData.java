package com.lorsaria.visiontracker.database.sound;

/**
 * Row of the SoundData table: one background sound, named after its raw resource; selected is
 * stored in the isSelected column.
 */
public class SoundData {
    /**
     * An id of 0 marks a sound not yet stored; the insert lets the database number it.
     */
    private int id;
    private String name;
    private boolean selected;

    public SoundData(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
