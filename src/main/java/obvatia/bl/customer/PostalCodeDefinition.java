/*
 * Holds a postal code format read-only: a definitionID beside the inherited id, an int length
 * pcLength, a mask string pcMask and a defaultMask flag.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PostalCodeDefinition extends PersistentObject {

    private long definitionID;
    private int pcLength;
    private String pcMask;
    private boolean defaultMask;

    public PostalCodeDefinition() {
        this(-1);
    }

    public PostalCodeDefinition(long id) {
        super(id);
    }

    public long getDefinitionID() {
        return definitionID;
    }

    public int getPcLength() {
        return pcLength;
    }

    public String getPcMask() {
        return pcMask;
    }

    public boolean isDefaultMask() {
        return defaultMask;
    }
}
