package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class Placement extends PersistentObject {

    private String code;
    private String description;

    public Placement() {
        this(-1);
    }

    public Placement(long id) {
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
