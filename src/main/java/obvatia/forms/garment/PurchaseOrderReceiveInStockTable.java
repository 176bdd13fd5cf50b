package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class PurchaseOrderReceiveInStockTable extends JABSTablePanel {
}
