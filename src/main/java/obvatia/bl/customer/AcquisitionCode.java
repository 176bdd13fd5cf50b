/*
 * A persistent record holding a code and a description, both null until their setters store a
 * value as given; its identity is the id passed to the constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class AcquisitionCode extends PersistentObject {

    private String code;
    private String description;

    public AcquisitionCode() {
        this(-1);
    }

    public AcquisitionCode(long id) {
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
