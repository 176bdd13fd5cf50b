package obvatia.forms.product;

import obvatia.swing.JABSTablePanel;

public class MachinePackingFamilyTable extends JABSTablePanel {
}
