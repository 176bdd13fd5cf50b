/*
 * Gives a signal lights set its code and description next to the IPOCodeDescription interface it
 * implements; both are plain mutable strings and read null until set.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/** A set of signal lights a workstation drives. */
public class SignalLightsSet extends PersistentObject implements IPOCodeDescription {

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
