package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class GarmentSalesHistoryTable extends JABSTablePanel {
}
