package obvatia.bl.garment;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.PackingNoteLine;

/** The work order or packing note line a pick list line was made for. */
public class PickListLineOrigin extends PersistentObject implements IPOChild, IPOActive {

    private char dbFlag;
    private PickListLine pickListLine;
    private WorkOrderLine workOrderLine;
    private int qtyIssued;
    private int qtyPicked;
    private int qtyToPick;
    private int baseLineType;
    private int qtyCancelled;
    private int qtyCancelledPl;
    private String baseLineTable;
    private PackingNoteLine packingNoteLine;
    private int pendingQty;
    private boolean completed;

    /** An origin line stays active until it is completed. */
    public boolean isActive() {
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

    public void setPickListLine(PickListLine pickListLine) {
        this.pickListLine = pickListLine;
    }

    public WorkOrderLine getWorkOrderLine() {
        return workOrderLine;
    }

    public void setWorkOrderLine(WorkOrderLine workOrderLine) {
        this.workOrderLine = workOrderLine;
    }

    public int getQtyIssued() {
        return qtyIssued;
    }

    public void setQtyIssued(int qtyIssued) {
        this.qtyIssued = qtyIssued;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public void setQtyPicked(int qtyPicked) {
        this.qtyPicked = qtyPicked;
    }

    public int getQtyToPick() {
        return qtyToPick;
    }

    public void setQtyToPick(int qtyToPick) {
        this.qtyToPick = qtyToPick;
    }

    public int getBaseLineType() {
        return baseLineType;
    }

    public void setBaseLineType(int baseLineType) {
        this.baseLineType = baseLineType;
    }

    public int getQtyCancelled() {
        return qtyCancelled;
    }

    public void setQtyCancelled(int qtyCancelled) {
        this.qtyCancelled = qtyCancelled;
    }

    public int getQtyCancelledPl() {
        return qtyCancelledPl;
    }

    public void setQtyCancelledPl(int qtyCancelledPl) {
        this.qtyCancelledPl = qtyCancelledPl;
    }

    public String getBaseLineTable() {
        return baseLineTable;
    }

    public void setBaseLineTable(String baseLineTable) {
        this.baseLineTable = baseLineTable;
    }

    public PackingNoteLine getPackingNoteLine() {
        return packingNoteLine;
    }

    public void setPackingNoteLine(PackingNoteLine packingNoteLine) {
        this.packingNoteLine = packingNoteLine;
    }

    public int getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(int pendingQty) {
        this.pendingQty = pendingQty;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
