package obvatia.forms.product;

import obvatia.swing.JABSTablePanel;

public class ModificationsByRepairTypeTable extends JABSTablePanel {
}
