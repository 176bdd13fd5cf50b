package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class WearerInventoryTable extends JABSTablePanel {
}
