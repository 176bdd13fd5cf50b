package obvatia.forms.product;

import obvatia.swing.JABSTablePanel;

public class AggLaundryProductsTable extends JABSTablePanel {
}
