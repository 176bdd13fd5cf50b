package obvatia.bl.delivery.comparator;

import obvatia.bl.garment.WorkOrderLine;

import java.util.Comparator;

public class ComparatorWorkOrderLines implements Comparator<WorkOrderLine> {
}
