package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class ReasoncodeStockPerBUTable extends JABSTablePanel {
}
