package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class WorkOrderReferenceCustomerTable extends JABSTablePanel {
}
