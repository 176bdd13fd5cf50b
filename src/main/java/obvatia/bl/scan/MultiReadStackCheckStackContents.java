/*
 * Describes one line of a stack checked by a multi-read scan: the product, size and customer it
 * belongs to, how many pieces the stack holds, how many are missing or belong to other products,
 * and a status with a message. It implements Serializable directly instead of extending
 * PersistentObject. Only status and timestamp can be changed after creation, and every other field
 * has just a getter.
 */
package obvatia.bl.scan;

import java.io.Serializable;

/** One line of a stack checked by a multi-read scan: the product found and the quantities missing or extra. */
public class MultiReadStackCheckStackContents implements Serializable {

    /**
     * Declared explicitly so the serialization identity does not depend on the computed default;
     * it must be raised when a change makes earlier serialized forms incompatible.
     */
    private static final long serialVersionUID = 1L;

    /** When the tag was last read (milliseconds), 0 when never. */
    private long timestamp;
    private long productID;
    /**
     * Counts are ints while ids are longs; nothing here checks that missingQuantity or
     * otherProductsQuantity fit within stackSize or noPieces.
     */
    private int missingQuantity;
    private int noPieces;
    private long customerID;
    private boolean pack;
    private long multiReadExceptionID;
    private int otherProductsQuantity;
    private String productDescription;
    private long sizeDefinitionID;
    private int stackSize;
    /**
     * Read through getIDCode, so JavaBeans introspection names the property IDCode, not idCode.
     */
    private String idCode;
    private String message;
    private int mixedCustomers;
    /**
     * setStatus changes only this field; statusQty and message are not touched, so they can still
     * describe the earlier status.
     */
    private int status;
    private String customerName;
    private String packStackDescription;
    private int statusQty;
    /**
     * Boolean flags read false until assigned, the Java default.
     */
    private boolean itemsPartlyTagged;
    private boolean productIdentified;

    public long getProductID() {
        return productID;
    }

    public int getMissingQuantity() {
        return missingQuantity;
    }

    public int getNoPieces() {
        return noPieces;
    }

    public long getCustomerID() {
        return customerID;
    }

    public boolean isPack() {
        return pack;
    }

    public long getMultiReadExceptionID() {
        return multiReadExceptionID;
    }

    public int getOtherProductsQuantity() {
        return otherProductsQuantity;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public long getSizeDefinitionID() {
        return sizeDefinitionID;
    }

    public int getStackSize() {
        return stackSize;
    }

    public String getIDCode() {
        return idCode;
    }

    public String getMessage() {
        return message;
    }

    public int getMixedCustomers() {
        return mixedCustomers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPackStackDescription() {
        return packStackDescription;
    }

    public int getStatusQty() {
        return statusQty;
    }

    public boolean isItemsPartlyTagged() {
        return itemsPartlyTagged;
    }

    public boolean isProductIdentified() {
        return productIdentified;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
