package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class WorkOrdersStatusControlTable extends JABSTablePanel {
}
