package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class PurchaseRequestTable extends JABSTablePanel {
}
