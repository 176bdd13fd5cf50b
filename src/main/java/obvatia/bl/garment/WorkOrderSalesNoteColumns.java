package obvatia.bl.garment;

public class WorkOrderSalesNoteColumns {
}
