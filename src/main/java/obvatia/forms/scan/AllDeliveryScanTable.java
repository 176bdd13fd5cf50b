package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class AllDeliveryScanTable extends JABSTablePanel {
}
