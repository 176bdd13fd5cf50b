package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class StandardLocationProductsTable extends JABSTablePanel {
}
