/*
 * Holds one line of a pick list: the list it belongs to, the stock reservation per grade it draws
 * on, the stock type, and the quantities required, to pick, picked, cancelled and truck
 * difference. It also carries flags for complete confirmation and for picking with a difference. A
 * line counts as active while fewer items are picked than are to be picked. fillDefaultValues is
 * empty, so a new line keeps Java defaults (zero quantities, false flags, null links), with dbFlag
 * starting at X from its initializer.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.List;

public class PickListLine extends PersistentObject implements IPOChild, IPOActive {

    // dbFlag
    private char dbFlag = 'X';

    // names of BO fields
    public static final String PICKLISTLINE_ID                         = "picklistline_id";
    public static final String PICKLIST_ID                             = "picklist_id";
    public static final String STOCKRESERVATIONPERGRADE_ID             = "stockreservationpergrade_id";
    public static final String STOCKTYPE                               = "stocktype";
    public static final String QTYTOPICK                               = "qtytopick";
    public static final String QTYPICKED                               = "qtypicked";
    public static final String QTYREQUIRED                             = "QTYREQUIRED";
    public static final String CONFIRMEDCOMPLETELY                     = "confirmedcompletely";
    public static final String PICKWITHDIFF                            = "PICKWITHDIFF";
    public static final String LINENUMBER                              = "LINENUMBER";
    public static final String TIMESTAMP                               = "TIMESTAMP";
    public static final String SYSTEMUSER                              = "SYSTEMUSER";
    public static final String QTYCANCELLED                            = "qtycancelled";

    // type of pick
    public static final int STOCKTYPE_NON_UNIQUE                      = 1;
    public static final int STOCKTYPE_UNIQUE                          = 2;
    public static final int STOCKTYPE_UNIQUE_WITH_MODIFICATIONS       = 3;

    // fields
    private PickList pickList;
    private StockReservationPerGrade stockReservationPerGrade;
    private int stockType;
    private int qtyToPick;
    private int qtyPicked;
    private boolean confirmedCompletely;
    private int qtyRequired;
    /**
     * qtyTruckDifference, rowLocation, allPickListLineLocation and the dummy numbers have no
     * field-name constant above and are left out of toString.
     */
    private int qtyTruckDifference;
    private boolean pickWithDiff;
    private int qtyCancelled;
    private long lineNumber;
    private String rowLocation;
    /**
     * Raw List. The setter stores the same reference the getter returns, so changes made through
     * either are shared.
     */
    private List allPickListLineLocation;
    private long dummyWorkOrderNumber;
    private long dummyWorkOrderOrigin;
    private long dummyPackingNoteNumber;

    public PickListLine() {
        // Delegates with id -1.
        this(-1);
    }

    public PickListLine(long id) {
        super(id);
        // Runs after the field initializers, so dbFlag is already X here; since fillDefaultValues
        // is empty, nothing else changes.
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
        // The cast needs super.makeCopy to return a PickListLine; otherwise it throws
        // ClassCastException.
        PickListLine pickList = (PickListLine) super.makeCopy();
        return (pickList);
    }

    public void setPickList(PickList pickList) {
        this.pickList = pickList;
    }

    public PickList getPickList() {
        return pickList;
    }

    public void setStockReservationPerGrade(StockReservationPerGrade stockReservationPerGrade) {
        this.stockReservationPerGrade = stockReservationPerGrade;
    }

    public StockReservationPerGrade getStockReservationPerGrade() {
        return stockReservationPerGrade;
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

    /**
     * Set independently of the quantities, so a line can be confirmed completely while isActive
     * still returns true.
     */
    public void setConfirmedCompletely(boolean confirmedCompletely) {
        this.confirmedCompletely = confirmedCompletely;
    }

    public boolean isConfirmedCompletely() {
        return confirmedCompletely;
    }

    public String toString() {
        // Links print by ID only, with the text null when unset.
        return ("pickListLine: ID=" + getID() +
                ", stockType=" + stockType +
                ", pickList=" + ((pickList == null) ? "null" : String.valueOf(pickList.getID())) +
                ", stockReservationPerGrade=" + ((stockReservationPerGrade == null) ? "null" : String.valueOf(stockReservationPerGrade.getID())) +
                ", stockType=" + stockType +
                ", qtyToPick=" + qtyToPick +
                ", qtyPicked=" + qtyPicked +
                ", confirmedCompletely=" + confirmedCompletely +
                ", qtyCancelled=" + qtyCancelled +
                ", lineNumber=" + lineNumber + " ");
    }

    /**
     * Returns the one-character flag, which stays X unless setDbFlag changes it; no check limits
     * which characters can be set.
     */
    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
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

    public void setDummyWorkOrderNumber(long dummyWorkOrder) {
        this.dummyWorkOrderNumber = dummyWorkOrder;
    }

    public long getDummyWorkOrderNumber() {
        return dummyWorkOrderNumber;
    }

    public void setDummyPackingNoteNumber(long dummyPackingNoteNumber) {
        this.dummyPackingNoteNumber = dummyPackingNoteNumber;
    }

    public long getDummyPackingNoteNumber() {
        return dummyPackingNoteNumber;
    }

    public void setDummyWorkOrderOrigin(long dummyWorkOrderOrigin) {
        this.dummyWorkOrderOrigin = dummyWorkOrderOrigin;
    }

    public long getDummyWorkOrderOrigin() {
        return dummyWorkOrderOrigin;
    }

    /**
     * Stored independently of qtyTruckDifference; nothing here keeps the two in agreement.
     */
    public void setPickWithDiff(boolean pickWithDiff) {
        this.pickWithDiff = pickWithDiff;
    }

    public boolean isPickWithDiff() {
        return pickWithDiff;
    }

    public void setQtyCancelled(int qtyCancelled) {
        this.qtyCancelled = qtyCancelled;
    }

    public int getQtyCancelled() {
        return qtyCancelled;
    }

    public void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public long getLineNumber() {
        return lineNumber;
    }

    public void setRowLocation(String rowLocation) {
        this.rowLocation = rowLocation;
    }

    public String getRowLocation() {
        return rowLocation;
    }

    /* (non-Javadoc)
     * @see obvatia.bl.IPOActive#isActive()
     */
    public boolean isActive() {
        // Active while qtyPicked < qtyToPick: for example, 3 of 5 is active, but 5 of 5 and 6 of 5
        // are not. qtyCancelled, qtyRequired and confirmedCompletely play no part, and a fresh
        // line with both quantities at 0 is inactive.
        return qtyPicked < qtyToPick;
    }

    public void setAllPickListLineLocation(List allPickListLineLocation) {
        this.allPickListLineLocation = allPickListLineLocation;
    }

    public List getAllPickListLineLocation() {
        return allPickListLineLocation;
    }
}
