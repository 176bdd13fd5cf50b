package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class GarmentSalesHistoryForGarmentChargesTable extends JABSTablePanel {
}
