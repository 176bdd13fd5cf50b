package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class RepairHistoryTable extends JABSTablePanel {
}
