package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ProductSortGroup extends PersistentObject {

    private String code;
    private String description;

    public ProductSortGroup() {
        this(-1);
    }

    public ProductSortGroup(long id) {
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
