package obvatia.bl.scan;

import java.io.Serializable;

/** One line of a stack checked by a multi-read scan: the product found and the quantities missing or extra. */
public class MultiReadStackCheckStackContents implements Serializable {

    private static final long serialVersionUID = 1L;

    /** When the tag was last read (milliseconds), 0 when never. */
    private long timestamp;
    private long productID;
    private int missingQuantity;
    private int noPieces;
    private long customerID;
    private boolean pack;
    private long multiReadExceptionID;
    private int otherProductsQuantity;
    private String productDescription;
    private long sizeDefinitionID;
    private int stackSize;
    private String idCode;
    private String message;
    private int mixedCustomers;
    private int status;
    private String customerName;
    private String packStackDescription;
    private int statusQty;
    private boolean itemsPartlyTagged;
    private boolean productIdentified;

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public int getMissingQuantity() {
        return missingQuantity;
    }

    public void setMissingQuantity(int missingQuantity) {
        this.missingQuantity = missingQuantity;
    }

    public int getNoPieces() {
        return noPieces;
    }

    public void setNoPieces(int noPieces) {
        this.noPieces = noPieces;
    }

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public boolean isPack() {
        return pack;
    }

    public void setPack(boolean pack) {
        this.pack = pack;
    }

    public long getMultiReadExceptionID() {
        return multiReadExceptionID;
    }

    public void setMultiReadExceptionID(long multiReadExceptionID) {
        this.multiReadExceptionID = multiReadExceptionID;
    }

    public int getOtherProductsQuantity() {
        return otherProductsQuantity;
    }

    public void setOtherProductsQuantity(int otherProductsQuantity) {
        this.otherProductsQuantity = otherProductsQuantity;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public long getSizeDefinitionID() {
        return sizeDefinitionID;
    }

    public void setSizeDefinitionID(long sizeDefinitionID) {
        this.sizeDefinitionID = sizeDefinitionID;
    }

    public int getStackSize() {
        return stackSize;
    }

    public void setStackSize(int stackSize) {
        this.stackSize = stackSize;
    }

    public String getIDCode() {
        return idCode;
    }

    public void setIDCode(String idCode) {
        this.idCode = idCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMixedCustomers() {
        return mixedCustomers;
    }

    public void setMixedCustomers(int mixedCustomers) {
        this.mixedCustomers = mixedCustomers;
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

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPackStackDescription() {
        return packStackDescription;
    }

    public void setPackStackDescription(String packStackDescription) {
        this.packStackDescription = packStackDescription;
    }

    public int getStatusQty() {
        return statusQty;
    }

    public void setStatusQty(int statusQty) {
        this.statusQty = statusQty;
    }

    public boolean isItemsPartlyTagged() {
        return itemsPartlyTagged;
    }

    public void setItemsPartlyTagged(boolean itemsPartlyTagged) {
        this.itemsPartlyTagged = itemsPartlyTagged;
    }

    public boolean isProductIdentified() {
        return productIdentified;
    }

    public void setProductIdentified(boolean productIdentified) {
        this.productIdentified = productIdentified;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
