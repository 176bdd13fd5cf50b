package obvatia.dto.garment;

import java.io.Serializable;
import obvatia.bl.garment.OrderPriority.OrderType;
import obvatia.bl.garment.WorkOrder;

public class DTOInvoiceCheckboxDefaultStatus implements Serializable {

    private WorkOrder workOrder;
    private boolean fixedSalesNoteDirectInvoice;
    private boolean settingSalesNoteDirectInvoice;
    private Object dataEntryFormMode;
    private boolean fixedDrSalesNoteDirectInvoice;
    private boolean fixedMoSalesNoteDirectInvoice;
    private OrderType workOrderType;
    private boolean drSalesNoteDirectInvoice;
    private boolean moSalesNoteDirectInvoice;
    private Object startedFrom;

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

    public Object getDataEntryFormMode() {
        return dataEntryFormMode;
    }

    public void setDataEntryFormMode(Object dataEntryFormMode) {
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

    public OrderType getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(OrderType workOrderType) {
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

    public Object getStartedFrom() {
        return startedFrom;
    }

    public void setStartedFrom(Object startedFrom) {
        this.startedFrom = startedFrom;
    }
}
