package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class WorkOrderLinesSOTable extends JABSTablePanel {
}
