/*
 * Fixed set of categories, each pairing a display label with a numeric index and a color written
 * as a six-digit hex string with a leading #. toString returns the label, so any code that prints
 * an entry shows its readable name.
 */
package com.lorsaria.visiontracker.category;

public enum Category {
    /**
     * Index values run 0 to 17 in declaration order, so each equals the entry's ordinal();
     * reordering or inserting entries would make the two differ.
     */
    Gratitude("Gratitude", 0, "#FF4646"),
    Success("Success", 1, "#FFA200"),
    Confidence("Confidence", 2, "#FF0079"),
    Selfesteem("Self Esteem", 3, "#9B00FF"),
    Decisionmark("Decision Mark", 4, "#0061FF"),
    Abundance("Abundance", 5, "#13A452"),
    Attitude("Attitude", 6, "#43BE9F"),
    Business("Business", 7, "#9F8F16"),
    Love("Love", 8, "#FF00E0"),
    Family("Family", 9, "#2952a3"),
    Relationship("Relationship", 10, "#EB5362"),
    Forgiveness("Forgiveness", 11, "#A853EA"),
    Lawofattraction("law of Attraction", 12, "#ED4CC9"),
    Health("Health", 13, "#519B4F"),
    Exercise("Exercise", 14, "#9F5016"),
    Pregnancy("Pregnancy", 15,"#002AFF"),
    Beauty("Beauty", 16, "#6553EA"),
    Women("Women", 17, "#9A9F16");

    private String label;

    private int index;

    private String hexColor;

    public String getHexColor() {
        return hexColor;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    Category(String label, int index, String hexColor) {
        this.label = label;
        this.index = index;
        this.hexColor = hexColor;
    }

    @Override
    public String toString() {
        return label;
    }
}
