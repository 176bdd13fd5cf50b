/*
 * Gathers the inputs for choosing the default of an invoice check box: a work order, its type, a
 * form mode and a started-from code. It also holds three pairs of direct-invoice flags for sales
 * notes: a general pair (fixed and setting), a Dr pair and a Mo pair, each Dr or Mo pair being a
 * fixed flag plus a plain one. Every field has a plain getter and setter, and the class holds no
 * logic of its own. Any decision rule therefore lives with the caller that reads these values.
 */
package obvatia.dto.garment;

import obvatia.bl.garment.WorkOrder;

import java.io.Serializable;

/** What decides the default of the invoice check box on work order lines. */
public class DTOInvoiceCheckboxDefaultStatus implements Serializable {

    /**
     * Stored by reference, so changes made to that WorkOrder elsewhere show through getWorkOrder.
     */
    private WorkOrder workOrder;
    /**
     * All six flags start false, so an instance nobody has configured reports every direct-invoice
     * flag as off.
     */
    private boolean fixedSalesNoteDirectInvoice;
    private boolean settingSalesNoteDirectInvoice;
    /**
     * dataEntryFormMode, workOrderType and startedFrom are plain ints that start at 0 and are
     * stored without any range check.
     */
    private int dataEntryFormMode;
    private boolean fixedDrSalesNoteDirectInvoice;
    private boolean fixedMoSalesNoteDirectInvoice;
    private int workOrderType;
    private boolean drSalesNoteDirectInvoice;
    private boolean moSalesNoteDirectInvoice;
    private int startedFrom;

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    public boolean isFixedSalesNoteDirectInvoice() {
        return fixedSalesNoteDirectInvoice;
    }

    public void setFixedSalesNoteDirectInvoice(boolean fixedSalesNoteDirectInvoice) {
        this.fixedSalesNoteDirectInvoice = fixedSalesNoteDirectInvoice;
    }

    public boolean isSettingSalesNoteDirectInvoice() {
        return settingSalesNoteDirectInvoice;
    }

    public void setSettingSalesNoteDirectInvoice(boolean settingSalesNoteDirectInvoice) {
        this.settingSalesNoteDirectInvoice = settingSalesNoteDirectInvoice;
    }

    public int getDataEntryFormMode() {
        return dataEntryFormMode;
    }

    public void setDataEntryFormMode(int dataEntryFormMode) {
        this.dataEntryFormMode = dataEntryFormMode;
    }

    public boolean isFixedDrSalesNoteDirectInvoice() {
        return fixedDrSalesNoteDirectInvoice;
    }

    public void setFixedDrSalesNoteDirectInvoice(boolean fixedDrSalesNoteDirectInvoice) {
        this.fixedDrSalesNoteDirectInvoice = fixedDrSalesNoteDirectInvoice;
    }

    public boolean isFixedMoSalesNoteDirectInvoice() {
        return fixedMoSalesNoteDirectInvoice;
    }

    public void setFixedMoSalesNoteDirectInvoice(boolean fixedMoSalesNoteDirectInvoice) {
        this.fixedMoSalesNoteDirectInvoice = fixedMoSalesNoteDirectInvoice;
    }

    public int getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(int workOrderType) {
        this.workOrderType = workOrderType;
    }

    public boolean isDrSalesNoteDirectInvoice() {
        return drSalesNoteDirectInvoice;
    }

    public void setDrSalesNoteDirectInvoice(boolean drSalesNoteDirectInvoice) {
        this.drSalesNoteDirectInvoice = drSalesNoteDirectInvoice;
    }

    public boolean isMoSalesNoteDirectInvoice() {
        return moSalesNoteDirectInvoice;
    }

    public void setMoSalesNoteDirectInvoice(boolean moSalesNoteDirectInvoice) {
        this.moSalesNoteDirectInvoice = moSalesNoteDirectInvoice;
    }

    public int getStartedFrom() {
        return startedFrom;
    }

    public void setStartedFrom(int startedFrom) {
        this.startedFrom = startedFrom;
    }
}
