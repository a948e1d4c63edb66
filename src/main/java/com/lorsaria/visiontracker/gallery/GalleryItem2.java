package com.lorsaria.visiontracker.gallery;

/**
 * One folder or one image of the picker: its id, name and file path, and its selection state.
 */
public class GalleryItem2 {
    private int id;
    private String name;
    private String path;
    private boolean selected;
    private int selectedCount;
    private int selectionIndex;

    /**
     * A new item starts unselected, with its selected count and selection index both 0.
     */
    public GalleryItem2(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
