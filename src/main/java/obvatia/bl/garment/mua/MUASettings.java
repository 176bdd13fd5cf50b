package obvatia.bl.garment.mua;

import obvatia.bl.PersistentObject;

public class MUASettings extends PersistentObject {

    private String description;
    private String displayName;
    private String value;

    public MUASettings() {
        this(-1);
    }

    public MUASettings(long id) {
        super(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
