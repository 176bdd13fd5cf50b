package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/** A place on a garment where an emblem is attached. */
public class Placement extends PersistentObjectDesc {

    /**
     * Code and description are both settable and unchecked. Null or empty values are stored as
     * given.
     */
    private String code;
    private String description;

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
