package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class CheckinMonitorReplenishmentTable extends JABSTablePanel {
}
