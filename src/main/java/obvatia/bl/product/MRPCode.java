/*
 * A persistent record with an active switch, a code and a description, each stored as given
 * through a plain setter and returned unchanged by its getter.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class MRPCode extends PersistentObject {

    private boolean active;
    private String code;
    private String description;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
