package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class PurchaseWorkOrderLinesTable extends JABSTablePanel {
}
