/*
 * A persistent font record holding a description and an active switch, each with a getter and a
 * setter that store values unchanged.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class EmblemFont extends PersistentObject {

    private String description;
    private boolean active;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
