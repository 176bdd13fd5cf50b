package obvatia.forms.garment;

import obvatia.swing.JDataEntryDialog;

public class ShipmentListDialog extends JDataEntryDialog {
}
