package obvatia.forms.garment;

import obvatia.swing.JABSTablePanel;

public class GarmentDispenserTransactionsTable extends JABSTablePanel {
}
