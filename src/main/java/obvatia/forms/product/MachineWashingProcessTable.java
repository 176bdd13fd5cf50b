package obvatia.forms.product;

import obvatia.swing.JABSTablePanel;

public class MachineWashingProcessTable extends JABSTablePanel {
}
