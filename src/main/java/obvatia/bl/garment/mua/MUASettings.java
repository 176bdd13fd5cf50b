/*
 * Holds one persisted MUA setting as three plain strings: a description, a name to show and the
 * value itself. No value is checked or converted here.
 */
package obvatia.bl.garment.mua;

import obvatia.bl.PersistentObject;

/** A setting of a customer for the MUA interface. */
public class MUASettings extends PersistentObject {

    private String description;
    private String displayName;
    private String value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
