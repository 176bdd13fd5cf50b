package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class ProductsInLocationTable extends JABSTablePanel {
}
