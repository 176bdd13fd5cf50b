package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class DeliveryLotDetailsTable extends JABSTablePanel {
}
