package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class ShipmentListLineTable extends JABSTablePanel {
}
