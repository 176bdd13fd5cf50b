package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class ProductScansAndCountsTable extends JABSTablePanel {
}
