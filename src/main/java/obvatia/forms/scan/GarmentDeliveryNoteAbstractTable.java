package obvatia.forms.scan;

import obvatia.swing.JABSTablePanel;

public abstract class GarmentDeliveryNoteAbstractTable extends JABSTablePanel {
}
