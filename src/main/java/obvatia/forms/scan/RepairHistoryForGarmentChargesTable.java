package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class RepairHistoryForGarmentChargesTable extends JABSTablePanel {
}
