package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class PurchaseOrdersTable extends JABSTablePanel {
}
