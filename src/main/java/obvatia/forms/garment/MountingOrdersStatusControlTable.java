package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class MountingOrdersStatusControlTable extends JABSTablePanel {
}
