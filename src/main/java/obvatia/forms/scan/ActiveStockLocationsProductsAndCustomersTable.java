package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class ActiveStockLocationsProductsAndCustomersTable extends JABSTablePanel {
}
