package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class CheckinMonitorHistoryTable extends JABSTablePanel {
}
