package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class CheckinMonitorLinkedWOLinesTable extends JABSTablePanel {
}
