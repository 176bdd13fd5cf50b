package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class WorkstationSpecialScansTable extends JABSTablePanel {
}
