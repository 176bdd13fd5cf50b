/*
 * Ties a pick list line to the work order line or packing note line it was made for, with a base
 * line type and table name. It also keeps quantities to pick, picked, issued, cancelled, cancelled
 * on the pick list, and pending. isActive, from IPOActive, returns the opposite of completed.
 * Every value except dbFlag is read-only here.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.PackingNoteLine;

/** The work order or packing note line a pick list line was made for. */
public class PickListLineOrigin extends PersistentObject implements IPOChild, IPOActive {

    private char dbFlag;
    private PickListLine pickListLine;
    /**
     * This and packingNoteLine are held side by side; nothing here requires exactly one of them to
     * be set.
     */
    private WorkOrderLine workOrderLine;
    private int qtyIssued;
    private int qtyPicked;
    private int qtyToPick;
    /**
     * Stored as given and not checked against which line reference is filled.
     */
    private int baseLineType;
    private int qtyCancelled;
    private int qtyCancelledPl;
    private String baseLineTable;
    private PackingNoteLine packingNoteLine;
    private int pendingQty;
    private boolean completed;

    /** An origin line stays active until it is completed. */
    public boolean isActive() {
        // A new object has completed false, so it reports active until completed becomes true.
        return !completed;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public PickListLine getPickListLine() {
        return pickListLine;
    }

    public WorkOrderLine getWorkOrderLine() {
        return workOrderLine;
    }

    public int getQtyIssued() {
        return qtyIssued;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public int getQtyToPick() {
        return qtyToPick;
    }

    public int getBaseLineType() {
        return baseLineType;
    }

    public int getQtyCancelled() {
        return qtyCancelled;
    }

    public int getQtyCancelledPl() {
        return qtyCancelledPl;
    }

    public String getBaseLineTable() {
        return baseLineTable;
    }

    public PackingNoteLine getPackingNoteLine() {
        return packingNoteLine;
    }

    public int getPendingQty() {
        return pendingQty;
    }

    public boolean isCompleted() {
        return completed;
    }
}
