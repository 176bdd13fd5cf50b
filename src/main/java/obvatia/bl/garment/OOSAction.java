package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class OOSAction extends PersistentObject {

    private String description;
    private String factoryDescription;

    public OOSAction() {
        this(-1);
    }

    public OOSAction(long id) {
        super(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }
}
