package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class InternalSupplyChainTable extends JABSTablePanel {
}
