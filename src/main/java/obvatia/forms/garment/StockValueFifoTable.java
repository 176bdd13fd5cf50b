package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class StockValueFifoTable extends JABSTablePanel {
}
