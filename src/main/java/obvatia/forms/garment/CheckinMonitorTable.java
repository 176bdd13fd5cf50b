package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class CheckinMonitorTable extends JABSTablePanel {
}
