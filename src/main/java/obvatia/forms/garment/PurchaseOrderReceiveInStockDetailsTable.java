package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class PurchaseOrderReceiveInStockDetailsTable extends JABSTablePanel {
}
