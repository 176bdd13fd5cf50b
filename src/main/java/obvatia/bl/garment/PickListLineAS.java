/*
 * Holds one pick list line keyed by product and size definition rather than by a stock
 * reservation. It carries the stock type, the quantities required, to pick, picked and truck
 * difference, and a complete-confirmation flag. It is active while fewer items are picked than are
 * to be picked. fillDefaultValues is empty, so a new line keeps Java defaults and dbFlag starts at
 * X.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class PickListLineAS extends PersistentObject implements IPOChild, IPOActive {

    // dbFlag
    private char dbFlag = 'X';

    // names of BO fields
    public static final String PICKLIST_ID                             = "picklist_id";
    public static final String PRODUCT_LINK_ID                         = "product_link_id";
    public static final String SIZEDEFINITION_LINK_ID                  = "sizedefinition_link_id";
    public static final String STOCKTYPE                               = "stocktype";
    public static final String QTYREQUIRED                             = "qtyrequired";
    public static final String QTYTOPICK                               = "qtytopick";
    public static final String QTYTRUCKDIFFERENCE                      = "qtytruckdifference";
    public static final String QTYPICKED                               = "qtypicked";
    public static final String CONFIRMEDCOMPLETELY                     = "confirmedcompletely";

    // type of pick
    public static final int STOCKTYPE_NON_UNIQUE                      = 1;
    public static final int STOCKTYPE_UNIQUE                          = 2;
    public static final int STOCKTYPE_UNIQUE_WITH_MODIFICATIONS       = 3;

    // fields
    private PickList pickList;
    private Product product;
    private SizeDefinition sizeDefinition;
    /**
     * Holds one of the STOCKTYPE_ codes 1 to 3, the same values PickListLine uses; the setter does
     * not check the range.
     */
    private int stockType;
    private int qtyRequired;
    private int qtyToPick;
    private int qtyTruckDifference;
    private int qtyPicked;
    private boolean confirmedCompletely;
    /**
     * Has no field-name constant above and is left out of toString.
     */
    private long lineNumber;

    public PickListLineAS() {
        // Delegates with id -1, ending in the empty fillDefaultValues.
        this(-1);
    }

    public PickListLineAS(long id) {
        super(id);
        fillDefaultValues();
    }

    /**
     * Fill the attributes with default values.
     */
    public void fillDefaultValues() {
    }

    /**
     * Makes a copy of the object
     *
     * @return PersistentObject
     */
    public PersistentObject makeCopy() {
        // The cast needs super.makeCopy to return a PickListLineAS; otherwise it throws
        // ClassCastException.
        PickListLineAS pickListLineAS = (PickListLineAS) super.makeCopy();
        return (pickListLineAS);
    }

    public void setPickList(PickList pickList) {
        this.pickList = pickList;
    }

    public PickList getPickList() {
        return pickList;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getStockType() {
        return stockType;
    }

    public void setQtyToPick(int qtyToPick) {
        this.qtyToPick = qtyToPick;
    }

    public int getQtyToPick() {
        return qtyToPick;
    }

    public void setQtyPicked(int qtyPicked) {
        this.qtyPicked = qtyPicked;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public void setConfirmedCompletely(boolean confirmedCompletely) {
        // Set independently of the quantities, so a line can be confirmed completely while
        // isActive still returns true.
        this.confirmedCompletely = confirmedCompletely;
    }

    public boolean isConfirmedCompletely() {
        return confirmedCompletely;
    }

    /**
     * Returns the one-character flag, which stays X unless setDbFlag changes it.
     */
    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setQtyRequired(int qtyRequired) {
        this.qtyRequired = qtyRequired;
    }

    public int getQtyRequired() {
        return qtyRequired;
    }

    public void setQtyTruckDifference(int qtyTruckDifference) {
        this.qtyTruckDifference = qtyTruckDifference;
    }

    public int getQtyTruckDifference() {
        return qtyTruckDifference;
    }

    public String toString() {
        // Prints pick list, product and size definition by ID, with null when unset; lineNumber
        // and dbFlag are not included.
        return ("pickListLine: ID=" + getID() +
                ", stockType=" + stockType +
                ", pickList=" + ((pickList == null) ? "null" : String.valueOf(pickList.getID())) +
                ", stockType=" + stockType +
                ", qtyToPick=" + qtyToPick +
                ", qtyPicked=" + qtyPicked +
                ", qtyRequired=" + qtyRequired +
                ", qtyTruckDifference=" + qtyTruckDifference +
                ", product=" + ((product == null) ? "null" : String.valueOf(product.getID())) +
                ", sizeDefinition=" + ((sizeDefinition == null) ? "null" : String.valueOf(sizeDefinition.getID())) +
                ", confirmedCompletely=" + confirmedCompletely + " ");
    }

    public void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public long getLineNumber() {
        return lineNumber;
    }

    /* (non-Javadoc)
     * @see obvatia.bl.IPOActive#isActive()
     */
    public boolean isActive() {
        // Follows the same rule as PickListLine: true only while qtyPicked < qtyToPick. For
        // example, 0 of 4 is active and 4 of 4 is not. qtyRequired, qtyTruckDifference and
        // confirmedCompletely do not affect it.
        return qtyPicked < qtyToPick;
    }
}
