package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class UniqueItemsOnStockLocationTable extends JABSTablePanel {
}
