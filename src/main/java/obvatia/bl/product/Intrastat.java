/*
 * A persistent record holding a description, which callers can set, and an intrastatNumber that is
 * read-only through this class.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class Intrastat extends PersistentObject {

    private String description;
    private String intrastatNumber;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntrastatNumber() {
        return intrastatNumber;
    }
}
