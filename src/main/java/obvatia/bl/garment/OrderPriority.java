/*
 * Describes a priority that orders can carry: code, priority code, color, sequence number and
 * purchase category, plus flags for active, default for replacement and standard priority. The
 * nested OrderType enum lists the order kinds, each with a fixed int value. Code, sequence number,
 * active, factory description and dbFlag can be set; the rest is read-only here.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A priority of work, purchase or packing note orders. */
public class OrderPriority extends PersistentObjectDesc implements IPOChild, IPOCodeMLDescription {

    /** Kind of order a priority applies to; the value is the one stored as ORDER_TYPE. */
    public enum OrderType {
        /**
         * The values 0, 1 and 2 are fixed in the constructor calls, so reordering the constants
         * keeps getValue the same while ordinal() would change.
         */
        WORKORDER(0), PURCHASEORDER(1), PACKINGNOTE(2);

        private final int value;

        OrderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private char dbFlag;
    private String priorityColor;
    private String code;
    private int purchaseCategory;
    private String priorityCode;
    /**
     * A short, so the range is -32768 to 32767; an int passed to setSequenceNumber needs an
     * explicit cast, and larger values wrap.
     */
    private short sequenceNumber;
    private boolean active;
    private String factoryDescription;
    /**
     * This flag and standardPriority have getters only; nothing here limits how many priorities
     * carry either flag.
     */
    private boolean defaultForReplacement;
    private boolean standardPriority;

    /**
     * Passes -1 as the ID to the one-argument constructor.
     */
    public OrderPriority() {
        this(-1);
    }

    public OrderPriority(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getPriorityColor() {
        return priorityColor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPurchaseCategory() {
        return purchaseCategory;
    }

    public String getPriorityCode() {
        return priorityCode;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }

    public boolean isDefaultForReplacement() {
        return defaultForReplacement;
    }

    public boolean isStandardPriority() {
        return standardPriority;
    }
}
