/*
 * Stores a waste site's code and description through plain accessors. The no-argument constructor
 * passes ID -1 to the ID constructor, which hands it to PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class WasteSite extends PersistentObject {

    private String code;
    private String description;

    public WasteSite() {
        this(-1);
    }

    public WasteSite(long id) {
        super(id);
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
