package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class PurchaseOrdersStatusControlTable extends JABSTablePanel {
}
