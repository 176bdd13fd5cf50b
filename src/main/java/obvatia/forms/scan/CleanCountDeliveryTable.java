package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public class CleanCountDeliveryTable extends JABSTablePanel {
}
