package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class GarmentBatchCompletnessCheckTable extends JABSTablePanel {
}
