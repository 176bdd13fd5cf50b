package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class ProductsOutscanPoolItemsTable extends JABSTablePanel {
}
