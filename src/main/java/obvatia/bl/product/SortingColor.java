/*
 * Holds a sorting color as a color string, an int color number and a description; only the
 * description has a setter.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SortingColor extends PersistentObject {

    private String color;
    private int colorNumber;
    private String description;

    public String getColor() {
        return color;
    }

    public int getColorNumber() {
        return colorNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
