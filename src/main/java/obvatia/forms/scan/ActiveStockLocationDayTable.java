package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class ActiveStockLocationDayTable extends JABSTablePanel {
}
