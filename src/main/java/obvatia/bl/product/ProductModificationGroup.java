/*
 * Groups a list of ModificationsPerGroup under a code and a short sequence number, and
 * Product.getModificationGroup finds a group by that number.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

import java.util.List;

public class ProductModificationGroup extends PersistentObject {

    private short sequenceNumber;
    private String code;
    private List<ModificationsPerGroup> modifications;

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself; this class has no setter for it.
     */
    public List<ModificationsPerGroup> getModifications() {
        return modifications;
    }
}
