package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class ActiveStockLocationDelSchemeTable extends JABSTablePanel {
}
